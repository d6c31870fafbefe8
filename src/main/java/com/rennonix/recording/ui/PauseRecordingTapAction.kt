/*
 * Wraps pausing as a no-argument callable: each call logs the PauseRecording tap first, then
 * pauses.
 */
package com.rennonix.recording.ui

class PauseRecordingTapAction (
    private val pauseRecording: () -> Unit,
    private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit
): Function0<Unit> {
    override operator fun invoke() {
        this.logTap(RecordingAnalyticsEvent.EventItem.PauseRecording)
        this.pauseRecording()
    }
}
