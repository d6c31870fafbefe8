/*
 * Passes each screen recording state to RecordingStateEmitter, which sets the view model's
 * recording flag.
 */
package com.rennonix.concourse.ui

class RecordingStateCollector(private val viewModel: ConcourseViewModel) {

    suspend fun run() {
        viewModel.screenRecordingClient.recordingStateFlow()
            .collect(RecordingStateEmitter(viewModel))
    }
}
