/*
 * Counts taps on a bug element: each invocation adds one to a shared MutableState counter, so
 * composables reading it recompose.
 */
package com.rennonix.dev.ui

import androidx.compose.runtime.MutableState

private class BugTapCounterAction(
    private val androidBugTappedTimed: MutableState<Int>,
    private val showMadeBy: MutableState<Boolean>,
) {

    operator fun invoke() {
        onBugTapped()
    }

    private fun onBugTapped() {
        androidBugTappedTimed.value += 1
        val count = androidBugTappedTimed.value
    }
}
