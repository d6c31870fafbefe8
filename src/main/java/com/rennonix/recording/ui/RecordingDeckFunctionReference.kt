package com.rennonix.recording.ui

import com.airbnb.mvrx.withState

fun RecordingDeckViewModel.onRecordingDeckStarted() {
  // The session is updated only when replyInfo is non-null. The state toggle always runs.
  replyInfo?.let { withState(this, RecordingSessionIdHandler(this)) }
  setRecordingState { copy(isPaused = !isPaused) }
}
