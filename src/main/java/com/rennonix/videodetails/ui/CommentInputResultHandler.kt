/*
 * Handles what the comment input returns on the video details screen. It first resumes playback
 * when wasPlaying was passed as true, then dispatches on the result type. Text becomes a new
 * comment at the captured position. A recording reply opens the recording deck with the video id
 * and that position. A permissions error pushes a state update, and every other result is ignored.
 */
package com.rennonix.videodetails.ui

import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.input.ReplyMediaType
import com.rennonix.player.PlayerViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import kotlinx.coroutines.launch

internal class CommentInputResultHandler(
  private val wasPlaying: Boolean,
  private val playerViewModel: PlayerViewModel,
  private val videoDetailsViewModel: VideoDetailsViewModel,
  private val positionInSecs: Int,
  private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo) -> Unit,
) : (CommentInputResult) -> Unit {

  override fun invoke(result: CommentInputResult) {
      // Playback resumes before any branch runs, so it happens for text, recording, error and
      // ignored results alike.
      if (wasPlaying) {
          playerViewModel.resumePlayback()
      }

      when (result) {
          is CommentInputResult.TextResult -> {
              val content = result.content
              // The comment is created in a coroutine on the view model's scope, so this callback
              // returns without waiting for it.
              videoDetailsViewModel.viewModelScope.launch {
                  videoDetailsViewModel.newComment(positionInSecs, content)
              }
          }
          is CommentInputResult.RecordingReplyResult -> {
              val recordingType =
                  when (result.type) {
                      ReplyMediaType.AUDIO -> RecordingSource.AUDIO
                      ReplyMediaType.VIDEO -> RecordingSource.CAMERA
                  }
              navigateToRecordingDeck(
                  recordingType,
                  RecordingReplyInfo(videoDetailsViewModel.videoId, timestampInSecs = positionInSecs),
              )
          }
          is CommentInputResult.Error -> {
              // Only a permissions error shows the permissions-denied banner; other errors and unlisted
              // results are ignored.
              if (result.type == CommentInputResult.ErrorType.PermissionsNotGranted) {
                  videoDetailsViewModel.updateState(ReactionsPanelResetState)
              }
          }
          else -> {}
      }
  }
}
