/*
 * Reads the recording session id from a view state through get(state) indexing.
 */
package com.rennonix.recording.ui

object RecordingSessionIdProperty {
    operator fun get(receiver: RecordingViewState) = receiver.recordingSessionId
}
