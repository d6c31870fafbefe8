package com.rennonix.recording.ui

import kotlinx.coroutines.flow.FlowCollector
import recorder.RecordingStatus

private class RecordingStateCollector(
    private val viewModel: RecordingDeckViewModel
) : FlowCollector<RecordingStatus> {
    override suspend fun emit(value: RecordingStatus) {
        // The when is exhaustive, so a new RecordingStatus value will not compile until it is
        // mapped here.
        val recordingInProgress = when (value) {
            RecordingStatus.STOPPED -> false
            RecordingStatus.RECORDING -> true
        }
        viewModel.setState(RecordingStateUpdater(recordingInProgress))
    }
}
