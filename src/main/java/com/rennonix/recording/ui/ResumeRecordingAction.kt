package com.rennonix.recording.ui

private class ResumeRecordingAction(
    private val resumeRecording: () -> Unit,
    private val logTap: (AnalyticsEvent.EventItem) -> Unit,
) : () -> Unit {
    /**
     * Logs the tap before resuming, so the event is recorded even if resuming throws.
     */
    override fun invoke() {
        logTap(AnalyticsEvent.EventItem.ResumeRecording)
        resumeRecording()
    }
}
