/*
 * Reads the post-record navigation flag from a view state through get(state) indexing.
 */
package com.rennonix.recording.ui

object NavigateToPostRecordScreenProperty {
    operator fun get(receiver: RecordingViewState) = receiver.navigateToPostRecordScreen
}
