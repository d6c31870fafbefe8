/*
 * While running, launches a coroutine in the receiver scope that adds one second to the
 * chronometer state every 1000 ms until that scope is cancelled.
 */
package com.rennonix.commonui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.ChronometerStateEffect(
    isRunning: Boolean,
    state: MutableState<ChronometerState>
) {
    // When isRunning is false nothing is launched, so the state keeps its current value.
    if (isRunning) {
        launch {
            while (true) {
                delay(1000)
                state.value = ChronometerState(state.value.secondsElapsed + 1)
            }
        }
    }
}
