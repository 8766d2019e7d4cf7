/*
 * Runs the countdown, holds its state for the screen, and mirrors it in an ongoing notification
 * whose buttons act on the same instance. start sets the state, creates the channel and registers
 * a receiver for the buttons, then launches a coroutine that ticks once a second. At zero it calls
 * the caller's callback and then stop. stop is the teardown shared by the screen's button, the
 * notification, the end of the countdown and onCleared: it cancels the job, unregisters the
 * receiver and removes the notification.
 */
package com.jalrinix.aquasleep.presentation.screens.timer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrinix.aquasleep.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

private const val CHANNEL_ID = "timer"
private const val NOTIFICATION_ID = 1
/**
 * The receiver's filter and the notification's PendingIntents both use these two actions.
 */
private const val ACTION_STOP = "com.jalrinix.aquasleep.STOP"
private const val ACTION_EXTEND = "com.jalrinix.aquasleep.EXTEND"

/** The time left as the screen and the notification show it: mm:ss under an hour, h:mm:ss from an hour up. */
fun formatTime(context: Context, seconds: Int): String =
    if (seconds >= 3600) {
        // Example: 3725 s gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5 seconds.
        context.getString(R.string.time_format_hours_minutes_seconds, seconds / 3600, seconds % 3600 / 60, seconds % 60)
    } else {
        // Example: 125 s gives 2 minutes and 5 seconds.
        context.getString(R.string.time_format_minutes_seconds, seconds / 60, seconds % 60)
    }

@HiltViewModel
class TimerViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    /**
     * Set by the selector. It is kept after a stop and multiplied by 60 on each start.
     */
    var minutes by mutableIntStateOf(0)
        private set
    var remainingSeconds by mutableIntStateOf(0)
        private set
    /**
     * True from a successful start until stop. stop reads it as its guard.
     */
    var isRunning by mutableStateOf(false)
        private set

    private var countdown: Job? = null
    private val notifications = NotificationManagerCompat.from(context)

    // The notification's Stop and +5 min actions.
    private val actions = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter admits only STOP and EXTEND, so anything other than EXTEND here is STOP.
            if (intent.action == ACTION_EXTEND) extend() else stop()
        }
    }

    /**
     * Stored as given, without a range check.
     */
    fun onTimeChange(value: Int) {
        minutes = value
    }

    /** Counts down from the chosen minutes and calls [onEnd] at zero; with 0 minutes nothing starts. */
    fun start(onEnd: () -> Unit) {
        if (minutes == 0) return
        // Example: 2 minutes gives 120 seconds.
        remainingSeconds = minutes * 60
        isRunning = true
        notifications.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW)
                .apply { description = context.getString(R.string.notification_channel_description) }
        )
        val filter = IntentFilter(ACTION_STOP).apply { addAction(ACTION_EXTEND) }
        // The receiver is not exported. The notification's intents name this package, so they
        // still reach it.
        ContextCompat.registerReceiver(context, actions, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        countdown = viewModelScope.launch {
            // Each tick is due a whole second after the last one was due, so the countdown doesn't drift.
            var nextTick = SystemClock.uptimeMillis()
            while (remainingSeconds > 0) {
                // Shown before each wait, so the notification always carries the current value.
                showNotification()
                nextTick += 1000
                // Example: if a tick resumes at 1040 ms, the next wait is 2000 − 1040 = 960 ms. A
                // late tick gives a non-positive delay, which returns at once.
                delay(nextTick - SystemClock.uptimeMillis())
                remainingSeconds--
            }
            // The callback runs before teardown. stop then cancels this same job after its last
            // step.
            onEnd()
            stop()
        }
    }

    fun extend() {
        // Example: 119 s becomes 419 s, shown as "06:59". The loop reads remainingSeconds on each
        // pass, so the run lasts longer.
        remainingSeconds += 5 * 60
        // Updates the notification now instead of at the next tick.
        showNotification()
    }

    fun stop() {
        // unregisterReceiver throws for a receiver that is not registered, so a second stop, for
        // example onCleared after the countdown ended, must return here.
        if (!isRunning) return
        isRunning = false
        // Null-safe because no job exists before the first start.
        countdown?.cancel()
        context.unregisterReceiver(actions)
        notifications.cancel(NOTIFICATION_ID)
    }

    /**
     * Tears down the receiver and notification when the ViewModel is discarded while a countdown
     * runs.
     */
    override fun onCleared() = stop()

    /**
     * Both actions use request code 0 and icon 0. Their PendingIntents still differ because the
     * intents' actions differ.
     */
    private fun action(title: Int, action: String) = NotificationCompat.Action(
        0, context.getString(title),
        PendingIntent.getBroadcast(context, 0, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
    )

    /**
     * Reusing NOTIFICATION_ID replaces the previous notification. setOnlyAlertOnce keeps the
     * once-a-second updates from alerting again.
     */
    private fun showNotification() = notifications.notify(
        NOTIFICATION_ID,
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_timer_notification)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(formatTime(context, remainingSeconds))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(action(R.string.notification_action_stop, ACTION_STOP))
            .addAction(action(R.string.notification_action_extend, ACTION_EXTEND))
            .build()
    )
}
