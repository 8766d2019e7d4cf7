package com.jalrinix.aquasleep.presentation.screens.timer

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class TimerViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    var minutes by mutableIntStateOf(0)
        private set

    fun onTimeChange(value: Int) {
        minutes = value
    }
}
