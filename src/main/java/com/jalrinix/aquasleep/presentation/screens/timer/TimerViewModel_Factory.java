/*
 * Factory that builds a TimerViewModel from a Context supplied by the injected provider.
 */
package com.jalrinix.aquasleep.presentation.screens.timer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  private final Provider<Context> contextProvider;

  public TimerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimerViewModel get() {
    // Each call creates a new TimerViewModel; this class keeps no instance between calls.
    return newInstance(contextProvider.get());
  }

  public static TimerViewModel_Factory create(Provider<Context> contextProvider) {
    return new TimerViewModel_Factory(contextProvider);
  }

  /**
   * Static helper that lets callers build the view model directly from a Context without creating
   * a factory.
   */
  public static TimerViewModel newInstance(Context context) {
    return new TimerViewModel(context);
  }
}
