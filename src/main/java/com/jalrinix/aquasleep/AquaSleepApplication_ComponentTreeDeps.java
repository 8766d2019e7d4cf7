/*
 * Empty final class with no members, state or behaviour.
 */
package com.jalrinix.aquasleep;

public final class AquaSleepApplication_ComponentTreeDeps {
}
