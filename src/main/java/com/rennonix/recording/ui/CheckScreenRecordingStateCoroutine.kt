package com.rennonix.recording.ui

private class CheckScreenRecordingStateCoroutine(private val viewModel: RecordingDeckViewModel) :
        suspend () -> Unit {
    override suspend fun invoke() {
        // collect suspends until the flow completes, so this coroutine runs that long.
        viewModel.screenRecordingClient.observeRecordingState().collect(RecordingStateCollector(viewModel))
    }
}
