/*
 * Application base that owns the app-wide dependency component. The component manager builds the
 * component from the supplier when it is first asked for. onCreate injects the application from
 * that component before the platform's own onCreate body runs. The context module gives bindings
 * that ask for an application context this application instance, which is what AppModule and
 * TimerViewModel receive.
 */
package com.jalrinix.aquasleep;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base class that Hilt's processor would write for AquaSleepApplication: it builds SingletonC
 * on first use and injects the application from it in onCreate.
 */
public abstract class Hilt_AquaSleepApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injection call, so a repeated call to hiltInternalInject injects only once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAquaSleepApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AquaSleepApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs first so that injected fields are already set when Application.onCreate and
    // anything after it run.
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * Casts the component to the injector interface and fills the application's injected fields from
   * it.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AquaSleepApplication_GeneratedInjector) generatedComponent()).injectAquaSleepApplication(UnsafeCasts.<AquaSleepApplication>unsafeCast(this));
    }
  }
}
