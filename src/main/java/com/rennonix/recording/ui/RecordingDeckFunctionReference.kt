package com.rennonix.recording.ui

import com.airbnb.mvrx.withState

fun RecordingDeckViewModel.onRecordingDeckStarted() {
  // The comment is posted only when replyInfo is non-null. The deck closes in either case.
  replyInfo?.let { withState(this, RecordingSessionIdHandler(this)) }
  setRecordingState { copy(showCommitReplySelector = false, navigateBack = true) }
}
