/*
 * Runs as a suspend function on a coroutine scope. It feeds each RecordingState from the view
 * model's screen recording client into the view model as one update per emission.
 */
package com.rennonix.videodetails.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import recording.RecordingState

// Mirrors every screen recording state into the view model's state.
internal class FetchRecordingStateCoroutine(
    private val viewModel: VideoDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled.
        viewModel.screenRecordingClient.recordingStateFlow().collect(
            FetchRecordingStateCollector(
                viewModel
            )
        )
    }

    class FetchRecordingStateCollector(
        private val viewModel: VideoDetailsViewModel
    ) : FlowCollector<RecordingState> {
        /**
         * Each value is wrapped together with the view model in a RecordingStateUpdate.
         */
        override suspend fun emit(value: RecordingState) {
            viewModel.updateState(
                RecordingStateUpdate(
                    value,
                    viewModel
                )
            )
        }
    }
}
