/*
 * Collects the screen recording client's state flow and hands each emitted state to a
 * RecordingStateCollector for the same view model.
 */
package com.rennonix.recording.ui

internal class CheckScreenRecordingStateCoroutine(private val viewModel: RecordingDeckViewModel) :
        suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.screenRecordingClient.stateFlow.collect(RecordingStateCollector(viewModel))
    }
}
