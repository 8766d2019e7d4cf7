/*
 * Hosts the timer UI and connects it to the platform. attachBaseContext applies a stored language
 * to the activity's resources. setLanguage stores a new choice and recreates the activity so that
 * attachBaseContext reads it again. Starting the timer passes the injected MediaController's pause
 * as the end-of-countdown callback. Once a countdown is actually running, it asks for notification
 * permission on API 33 and later.
 */
package com.jalrinix.aquasleep

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import com.jalrinix.aquasleep.domain.manager.MediaController
import com.jalrinix.aquasleep.presentation.screens.timer.TimerScreen
import com.jalrinix.aquasleep.presentation.screens.timer.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Preferences file and key used by both attachBaseContext and setLanguage, so a stored choice is
 * found on the next creation.
 */
private const val SETTINGS = "settings"
private const val LANGUAGE = "language"

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var mediaController: MediaController

    private val viewModel: TimerViewModel by viewModels()

    /**
     * Registered as a field so registration happens before the activity starts. The result is
     * ignored, and the countdown runs whether or not permission is granted.
     */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    // The chosen language, if any, replaces the system's for this activity's resources.
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences(SETTINGS, MODE_PRIVATE).getString(LANGUAGE, null)
        val configuration = Configuration(newBase.resources.configuration)
        // With no stored choice the system configuration is kept unchanged. Otherwise a
        // language-only locale such as "es" replaces it.
        language?.let { configuration.setLocale(Locale(it)) }
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                Surface {
                    TimerScreen(viewModel, onStart = ::startTimer, onLanguageSelected = ::setLanguage)
                }
            }
        }
    }

    private fun setLanguage(language: String) {
        getSharedPreferences(SETTINGS, MODE_PRIVATE).edit().putString(LANGUAGE, language).apply()
        // apply() updates the in-memory preferences at once, so the recreated activity's
        // attachBaseContext already sees the new language.
        recreate()
    }

    private fun startTimer() {
        viewModel.start(onEnd = mediaController::pauseMedia)
        // start returns early at 0 minutes, which leaves isRunning false, so no permission request
        // is made for a countdown that never began.
        if (viewModel.isRunning && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
