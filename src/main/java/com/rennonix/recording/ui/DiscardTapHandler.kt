/*
 * Each invocation logs a DiscardAttempt analytics event first, then runs the supplied discard
 * callback.
 */
package com.rennonix.recording.ui

class DiscardTapHandler(
  private val onDiscardRecordingTapped: () -> Unit,
  private val logTap:
    (@ParameterName(name = "event") RecordingAnalyticsEvent.EventItem) -> Unit
) : () -> Unit {
  override fun invoke() {
    logTap(RecordingAnalyticsEvent.EventItem.DiscardAttempt)
    onDiscardRecordingTapped()
  }
}
