/*
 * Supplies a fresh MutableState holding a ChronometerState that starts at initialValue seconds,
 * zero by default, on each invocation.
 */
package com.rennonix.commonui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ChronometerStateInitializer(
    val initialValue: Int = 0
) : () -> MutableState<ChronometerState> {
    override fun invoke() = mutableStateOf(
        ChronometerState(
            secondsElapsed = initialValue
        )
    )
}
