/*
 * Turns each RecordingState emission into a boolean and applies a RecordingStateUpdater to the
 * deck view model, so the view state follows whether recording is running.
 */
package com.rennonix.recording.ui

import kotlinx.coroutines.flow.FlowCollector
import recording.RecordingState

internal class RecordingStateCollector(
    private val viewModel: RecordingDeckViewModel
) : FlowCollector<RecordingState> {
    override suspend fun emit(value: RecordingState) {
        // This when has no else branch, so adding a RecordingState value stops this code from
        // compiling until it is handled here.
        val recordingInProgress = when (value) {
            RecordingState.STOPPED -> false
            RecordingState.RECORDING -> true
        }
        viewModel.setRecordingState(RecordingStateUpdater(recordingInProgress))
    }
}
