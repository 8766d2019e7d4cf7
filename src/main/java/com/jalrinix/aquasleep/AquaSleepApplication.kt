/*
 * Application class whose base class builds the app-wide dependency component and injects the
 * application from it.
 */
package com.jalrinix.aquasleep

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AquaSleepApplication : Hilt_AquaSleepApplication()
