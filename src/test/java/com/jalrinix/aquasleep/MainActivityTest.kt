/*
 * Robolectric tests that drive MainActivity through its Compose tree. They find nodes by content
 * description or resource string, and tap or drag on the selector at computed angles. They advance
 * the paused main looper to run the countdown. Then they check screen text, the shadow
 * notification manager and the media keys recorded by the shadow audio manager.
 */
package com.jalrinix.aquasleep

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.moveTo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.jalrinix.aquasleep.presentation.screens.timer.TimerViewModel
import com.jalrinix.aquasleep.presentation.screens.timer.formatTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Resolves strings through the activity, so they follow the activity's current language.
     */
    private fun text(id: Int, vararg args: Any) = rule.activity.getString(id, *args)

    /**
     * Matches the content description TimerScreen sets from the same resource.
     */
    private fun selector() = rule.onNodeWithContentDescription(text(R.string.time_selector_description))

    // A point on the ring's centreline, `degrees` clockwise from 12 o'clock, from the selector's centre.
    private fun ring(degrees: Double): Offset {
        // The radius is 140 dp in pixels minus 15 px. Screen y grows downward, hence the minus on
        // y: ring(0.0) points straight up and ring(90.0) is (radius, 0).
        val radius = with(rule.density) { 140.dp.toPx() } - 15f
        val rad = Math.toRadians(degrees)
        return Offset((radius * sin(rad)).toFloat(), (-radius * cos(rad)).toFloat())
    }

    private fun startTimer(degrees: Double) {
        // Taps at the given angle, then presses Start. The countdown tests use 15.0 degrees, which
        // they expect to give 2 minutes: 120 s, and "01:59" after one second.
        selector().performTouchInput { click(center + ring(degrees)) }
        rule.onNodeWithText(text(R.string.timer_start)).performClick()
    }

    private fun advance(seconds: Long) {
        // Runs main-looper work due within the given seconds and advances the clock that delay and
        // SystemClock.uptimeMillis read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        rule.waitForIdle()
    }

    private fun notifications() =
        shadowOf(rule.activity.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Media keys as (action, keyCode) pairs. The list is empty until a countdown reaches zero.
     */
    private fun pauseKeys() =
        shadowOf(rule.activity.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager).dispatchedMediaKeyEvents
            .map { it.action to it.keyCode }

    @Test
    fun startInjectsTheActivityAndShowsTheTimerScreen() {
        // Reading an unset lateinit field would throw, so passing this line shows injection ran.
        assertNotNull(rule.activity.mediaController)
        assertNotNull(ViewModelProvider(rule.activity)[TimerViewModel::class.java])
        rule.onNodeWithText(text(R.string.timer_select_time)).assertExists()
    }

    @Test
    fun ringSetsMinutesByTapAndDragAndIgnoresTheCentre() {
        // 90 degrees selects 15 minutes, and a drag through 135 to 180 ends on 30. A tap on the
        // centre leaves 30.
        selector().performTouchInput { click(center + ring(90.0)) }
        rule.onNodeWithText(text(R.string.timer_minutes, 15)).assertExists()
        selector().performTouchInput {
            down(center + ring(90.0))
            moveTo(center + ring(135.0))
            moveTo(center + ring(180.0))
            up()
        }
        rule.onNodeWithText(text(R.string.timer_minutes, 30)).assertExists()
        selector().performTouchInput { click(center) }
        rule.onNodeWithText(text(R.string.timer_minutes, 30)).assertExists()
    }

    @Test
    fun countdownShowsTimeLeftAndPausesMediaAtTheEnd() {
        startTimer(15.0)
        advance(1)
        rule.onNodeWithContentDescription(text(R.string.timer_circle_description)).assertExists()
        rule.onNodeWithText(text(R.string.timer_remaining_time)).assertExists()
        rule.onNodeWithText("01:59").assertExists()
        assertEquals(emptyList<Any>(), pauseKeys())
        // 119 more seconds reach zero. Exactly one DOWN/UP pause pair is sent, then stop returns
        // the screen to the selector and removes the notification.
        advance(119)
        assertEquals(listOf(KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_PAUSE), pauseKeys())
        rule.onNodeWithText(text(R.string.timer_select_time)).assertExists()
        assertEquals(0, notifications().size)
    }

    @Test
    fun stopEndsTheCountdownWithoutPausing() {
        startTimer(15.0)
        advance(1)
        rule.onNodeWithText(text(R.string.timer_stop)).performClick()
        // stop leaves minutes unchanged, so the selector still reads 2.
        rule.onNodeWithText(text(R.string.timer_minutes, 2)).assertExists()
        // Advancing past the original end shows the job was cancelled, since no pause keys appear.
        advance(120)
        assertEquals(emptyList<Any>(), pauseKeys())
        assertEquals(0, notifications().size)
    }

    @Test
    fun zeroMinutesStartsNothing() {
        // minutes starts at 0, so start returns before anything else happens.
        rule.onNodeWithText(text(R.string.timer_start)).performClick()
        rule.onNodeWithText(text(R.string.timer_select_time)).assertExists()
        assertEquals(0, notifications().size)
    }

    @Test
    fun timeLeftFormatsEitherSideOfAnHour() {
        assertEquals("59:59", formatTime(rule.activity, 3599))
        assertEquals("1:00:00", formatTime(rule.activity, 3600))
    }

    @Test
    fun notificationShowsTimeLeftAndItsActionsExtendAndStop() {
        startTimer(15.0)
        advance(1)
        // The request is made only on API 33 and later, so this assertion needs Robolectric
        // running at that level or higher.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())
        val shown = notifications().single()
        assertEquals(text(R.string.notification_title), shown.extras.getString("android.title"))
        assertEquals("01:59", shown.extras.getCharSequence("android.text").toString())
        assertEquals(R.drawable.ic_timer_notification, shown.smallIcon.resId)
        assertEquals(listOf(text(R.string.notification_action_stop), text(R.string.notification_action_extend)), shown.actions.map { it.title.toString() })
        // actions[1] is "+5 min": 119 + 300 = 419 s, "06:59". advance(0) delivers the broadcast
        // without moving the clock.
        shown.actions[1].actionIntent.send()
        advance(0)
        rule.onNodeWithText("06:59").assertExists()
        assertEquals("06:59", notifications().single().extras.getCharSequence("android.text").toString())
        shown.actions[0].actionIntent.send()
        advance(0)
        rule.onNodeWithText(text(R.string.timer_select_time)).assertExists()
        assertEquals(0, notifications().size)
    }

    @Test
    fun chosenLanguageSwitchesTheStringsAndHoldsOnRecreation() {
        fun choose(language: Int) {
            rule.onNodeWithContentDescription(text(R.string.language_button_description)).performClick()
            rule.onNodeWithText(text(language)).performClick()
            rule.waitForIdle()
        }
        choose(R.string.language_spanish)
        rule.onNodeWithText("Iniciar").assertExists()
        // Recreation reruns attachBaseContext, which reads the stored language again.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Iniciar").assertExists()
        choose(R.string.language_english)
        rule.onNodeWithText("Start").assertExists()
    }
}
