/*
 * Holds the two modules that register TimerViewModel with Hilt's view-model lookup: one adds its
 * instance to a map, the other adds its name to a key set.
 */
package com.jalrinix.aquasleep.presentation.screens.timer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimerViewModel_HiltModules {
  private TimerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.jalrinix.aquasleep.presentation.screens.timer.TimerViewModel")
    public abstract ViewModel binds(TimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Adds the class name to the set of known view-model keys; ActivityRetainedC installs this
     * module.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalrinix.aquasleep.presentation.screens.timer.TimerViewModel";
    }
  }
}
