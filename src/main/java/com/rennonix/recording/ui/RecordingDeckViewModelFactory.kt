/*
 * Builds a RecordingDeckViewModel from an initial state, nullable source and reply info, and a
 * coroutine dispatcher.
 */
package com.rennonix.recording.ui

interface RecordingDeckViewModelFactory {
  fun create(
    initialState: RecordingViewState,
    recordingSource: RecordingSource?,
    replyInfo: RecordingReplyInfo?,
    audioRecordingScope: kotlinx.coroutines.CoroutineDispatcher,
  ): RecordingDeckViewModel
}
