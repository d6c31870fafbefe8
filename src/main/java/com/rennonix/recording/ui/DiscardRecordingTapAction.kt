/*
 * Tap handler that logs the DiscardRecording analytics event, then asks the view model to discard
 * the recording.
 */
package com.rennonix.recording.ui


private class DiscardRecordingTapAction(
    private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
    private val viewModel: RecordingDeckViewModel,
) : Function0<Unit> {
    override fun invoke() {
        logTap(RecordingAnalyticsEvent.EventItem.DiscardRecording)
        viewModel.discardRecording()
    }
}
