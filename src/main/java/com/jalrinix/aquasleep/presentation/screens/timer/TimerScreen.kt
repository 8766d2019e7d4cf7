/*
 * Draws the timer screen from the ViewModel's observable state, and recomposes when that state
 * changes. While a countdown runs it shows the remaining time in a ring with a Stop button.
 * Otherwise it shows the minute selector with a Start button. Start and language changes go to
 * callbacks supplied by the activity, while Stop and minute changes call the ViewModel directly. A
 * language button sits over the top-right corner.
 */
package com.jalrinix.aquasleep.presentation.screens.timer

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jalrinix.aquasleep.R

@Composable
fun TimerScreen(viewModel: TimerViewModel, onStart: () -> Unit, onLanguageSelected: (String) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
        ) {
            // Reading isRunning here is what switches the screen when start or stop changes it.
            if (viewModel.isRunning) {
                Text(stringResource(R.string.timer_remaining_time), style = MaterialTheme.typography.headlineSmall)
                val description = stringResource(R.string.timer_circle_description)
                Box(
                    modifier = Modifier
                        .size(280.dp)
                        .border(15.dp, Color(0xFF0EA5E9), CircleShape)
                        .semantics { contentDescription = description },
                    contentAlignment = Alignment.Center
                ) {
                    // Formats with the activity's context, so the text follows the language set in
                    // attachBaseContext.
                    Text(formatTime(LocalContext.current, viewModel.remainingSeconds), style = MaterialTheme.typography.displayMedium)
                }
                // Stop goes straight to the ViewModel, so it ends the countdown without the media
                // pause that a completed countdown triggers.
                Button(onClick = viewModel::stop) { Text(stringResource(R.string.timer_stop)) }
            } else {
                Text(stringResource(R.string.timer_select_time), style = MaterialTheme.typography.headlineSmall)
                val description = stringResource(R.string.time_selector_description)
                // The selector starts at the ViewModel's minutes, so the last choice is kept after
                // a stop. onTimeChange writes back to the value the label below reads.
                CircularTimeSelector(
                    modifier = Modifier.semantics { contentDescription = description },
                    initialMinutes = viewModel.minutes,
                    onTimeChange = viewModel::onTimeChange
                ) {
                    Text(stringResource(R.string.timer_minutes, viewModel.minutes), style = MaterialTheme.typography.displayMedium)
                }
                // Start goes through the activity, which adds the media pause callback and the
                // permission request.
                Button(onClick = onStart) { Text(stringResource(R.string.timer_start)) }
            }
        }
        // Placed after the Column inside the Box, so it draws on top, aligned to the top-right.
        LanguageButton(Modifier.align(Alignment.TopEnd), onLanguageSelected)
    }
}

@Composable
private fun LanguageButton(modifier: Modifier, onLanguageSelected: (String) -> Unit) {
    // remember keeps the dialog's open or closed state across recompositions.
    var choosing by remember { mutableStateOf(false) }
    val description = stringResource(R.string.language_button_description)
    TextButton(onClick = { choosing = true }, modifier = modifier.semantics { contentDescription = description }) {
        // Shows the first configured locale's language code in upper case, for example "es"
        // becomes "ES".
        Text(LocalConfiguration.current.locales[0].language.uppercase())
    }
    // confirmButton is empty, so the dialog closes only by picking a language or dismissing it.
    if (choosing) {
        AlertDialog(
            onDismissRequest = { choosing = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.language_selector)) },
            text = {
                Column {
                    // Each language code is paired with its display-name resource. The dialog
                    // closes before the callback runs, because that callback recreates the
                    // activity.
                    listOf("en" to R.string.language_english, "es" to R.string.language_spanish).forEach { (language, name) ->
                        TextButton(onClick = { choosing = false; onLanguageSelected(language) }) { Text(stringResource(name)) }
                    }
                }
            }
        )
    }
}
