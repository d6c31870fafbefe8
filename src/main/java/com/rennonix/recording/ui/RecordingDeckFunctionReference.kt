package com.rennonix.recording.ui

fun RecordingDeckViewModel.onRecordingDeckStarted() {
  // The session is updated only when replyInfo is non-null. The state toggle always runs.
  replyInfo?.let { recorder.session.update(RecordingSessionIdHandler(this)) }
  setState(TOGGLE_PAUSE_INSTANCE)
}
