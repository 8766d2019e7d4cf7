/*
 * Factory for MediaController that delegates construction to AppModule.INSTANCE, passing a Context
 * taken from the injected provider.
 */
package com.jalrinix.aquasleep.di;

import android.content.Context;

import com.jalrinix.aquasleep.domain.manager.MediaController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMediaControllerFactory implements Factory<MediaController> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMediaControllerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaController get() {
    // The Context is read and AppModule is called on every get(), and this class does not cache
    // the result.
    return provideMediaController(contextProvider.get());
  }

  public static AppModule_ProvideMediaControllerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideMediaControllerFactory(contextProvider);
  }

  public static MediaController provideMediaController(Context context) {
    // checkNotNullFromProvides throws if AppModule returns null, so callers never receive a null
    // MediaController.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaController(context));
  }
}
