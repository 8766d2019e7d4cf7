package com.jalrinix.aquasleep.presentation.screens.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.jalrinix.aquasleep.R

@Composable
fun TimerScreen(viewModel: TimerViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
    ) {
        Text(stringResource(R.string.timer_select_time), style = MaterialTheme.typography.headlineSmall)
        val description = stringResource(R.string.time_selector_description)
        CircularTimeSelector(
            modifier = Modifier.semantics { contentDescription = description },
            initialMinutes = viewModel.minutes,
            onTimeChange = viewModel::onTimeChange
        ) {
            Text(stringResource(R.string.timer_minutes, viewModel.minutes), style = MaterialTheme.typography.displayMedium)
        }
    }
}
