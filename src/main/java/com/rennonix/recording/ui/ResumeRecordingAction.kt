/*
 * Logs the ResumeRecording tap before calling the supplied resume function, so the event is logged
 * even if resuming throws.
 */
package com.rennonix.recording.ui

internal class ResumeRecordingAction(
    private val resumeRecording: () -> Unit,
    private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        logTap(RecordingAnalyticsEvent.EventItem.ResumeRecording)
        resumeRecording()
    }
}
