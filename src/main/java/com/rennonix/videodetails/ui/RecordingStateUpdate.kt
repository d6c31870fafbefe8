package com.rennonix.videodetails.ui

import app.keyevent.MiscUtils
import recording.RecordingState

/**
 * Returns a copy of the deck action; the input instance is left unchanged.
 */
class RecordingStateUpdate(private val state: RecordingState, private val viewModel: VideoDetailsViewModel) : Function1<VideoDetailsState, VideoDetailsState> {
  override operator fun invoke(setState: VideoDetailsState): VideoDetailsState {
    // Recording is only possible when nothing is being recorded and a user is present
    val canRecord = state != RecordingState.RECORDING && viewModel.userManager != null
    // Camera PiP also needs the device check to pass; screen recording depends only on canRecord.
    return setState.copy(isRecordAVideoReplyEnabled = canRecord && with(MiscUtils) { viewModel.deviceInfo.isNotXiaomi() }, isRecordAnAudioReplyEnabled = canRecord)
  }
}
