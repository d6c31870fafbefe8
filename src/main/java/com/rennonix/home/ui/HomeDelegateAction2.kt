/*
 * Runs one of two actions on an untyped receiver by case index: 0 refreshes the home main screen,
 * and any other value sets recording state through the reset record-state reducer.
 */
package com.rennonix.home.ui

import com.rennonix.recording.ui.RecordingDeckViewModel
import com.rennonix.recording.ui.ResetStateReducer

private class HomeDelegateAction2(
    private val caseIndex: Int,
    private val receiver: Any,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> (receiver as HomeViewModel).refreshMainScreen()
            else -> (receiver as RecordingDeckViewModel).setRecordingState(ResetStateReducer.resetRecordState)
        }
    }
}
