/*
 * Runs one of two actions on an untyped receiver, chosen by case index: 0 refreshes the home main
 * screen, and any other value resets the recording deck's state with a reducer.
 */
package com.rennonix.home.ui

import com.rennonix.recording.ui.RecordingDeckViewModel
import com.rennonix.recording.ui.RecordingViewState
import com.rennonix.recording.ui.StateResetReducer

private class HomeDelegateAction1(
    private val caseIndex: Int,
    private val receiver: Any,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        // The receiver is cast at call time, so a receiver whose type does not match the index
        // throws ClassCastException.
        when (caseIndex) {
            0 -> (receiver as HomeViewModel).refreshMainScreen()
            else -> (receiver as RecordingDeckViewModel)
                .setRecordingState(StateResetReducer.resetDeckReducer as (RecordingViewState) -> RecordingViewState)
        }
    }
}
