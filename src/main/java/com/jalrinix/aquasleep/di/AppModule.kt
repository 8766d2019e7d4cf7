/*
 * Supplies the app-wide MediaController for injection.
 */
package com.jalrinix.aquasleep.di

import android.content.Context
import com.jalrinix.aquasleep.domain.manager.MediaController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * A single instance for the app's lifetime, built on the application context rather than an
     * activity.
     */
    @Provides
    @Singleton
    fun provideMediaController(@ApplicationContext context: Context): MediaController = MediaController(context)
}
