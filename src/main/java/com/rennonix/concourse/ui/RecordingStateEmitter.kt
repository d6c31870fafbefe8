package com.rennonix.concourse.ui

import kotlinx.coroutines.flow.FlowCollector
import recording.RecordingState

class RecordingStateEmitter(private val viewModel: ConcourseViewModel) : FlowCollector<RecordingState> {

    override suspend fun emit(value: RecordingState) {
        viewModel.setState {
            // Every state other than RECORDING sets isRecording to false.
            copy(isRecording = value == RecordingState.RECORDING)
        }
    }
}
