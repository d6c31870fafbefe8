package com.rennonix.concourse.ui

import kotlinx.coroutines.flow.FlowCollector
import recording.RecordingState

class RecordingStateEmitter(private val viewModel: ConcourseViewModel) : FlowCollector<RecordingState> {

    override suspend fun emit(value: RecordingState) {
        viewModel.updateState {
            // Every state other than RECORDING sets isRecordingInProgress to false.
            copy(isRecordingInProgress = value == RecordingState.RECORDING)
        }
    }
}
