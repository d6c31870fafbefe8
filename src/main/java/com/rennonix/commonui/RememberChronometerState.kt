package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * A chronometer that starts at zero, survives configuration changes, and ticks once a second
 * while [isRunning] is true.
 */
@Composable
fun rememberChronometerState(isRunning: Boolean): MutableState<ChronometerState> {
    val state = rememberSaveable(init = ChronometerStateInitializer())
    LaunchedEffect(isRunning) {
        ChronometerStateEffect(isRunning, state)
    }
    return state
}
