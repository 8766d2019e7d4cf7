package com.jalrinix.aquasleep

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.moveTo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.jalrinix.aquasleep.presentation.screens.timer.TimerViewModel
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int, vararg args: Any) = rule.activity.getString(id, *args)

    private fun selector() = rule.onNodeWithContentDescription(text(R.string.time_selector_description))

    // A point on the ring's centreline, `degrees` clockwise from 12 o'clock, from the selector's centre.
    private fun ring(degrees: Double): Offset {
        val radius = with(rule.density) { 140.dp.toPx() } - 15f
        val rad = Math.toRadians(degrees)
        return Offset((radius * sin(rad)).toFloat(), (-radius * cos(rad)).toFloat())
    }

    @Test
    fun startInjectsTheActivityAndShowsTheTimerScreen() {
        assertNotNull(rule.activity.mediaController)
        assertNotNull(ViewModelProvider(rule.activity)[TimerViewModel::class.java])
        rule.onNodeWithText(text(R.string.timer_select_time)).assertExists()
    }

    @Test
    fun ringSetsMinutesByTapAndDragAndIgnoresTheCentre() {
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
}
