/*
 * Single-method interface that the singleton component implements to inject the application's
 * members.
 */
package com.jalrinix.aquasleep;

public interface AquaSleepApplication_GeneratedInjector {
  void injectAquaSleepApplication(AquaSleepApplication aquaSleepApplication);
}
