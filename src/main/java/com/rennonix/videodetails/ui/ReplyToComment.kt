/*
 * Sends comment text tied to a parent comment id through the comments repository's editComment
 * call. When that call returns false, it sets a toast message on the screen state through a nested
 * state-reducer class.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R
import com.rennonix.comments.data.CommentId

// Replies to a specific comment on the video
internal class ReplyToComment(
  private val viewModel: VideoDetailsViewModel,
  private val commentText: String,
  private val parentCommentId: String,
) {

  suspend operator fun invoke() {
    val postedSuccessfully =
      viewModel.commentsRepository.editComment(
        viewModel.videoId,
        commentText,
        CommentId.parse(parentCommentId),
      )

    if (!postedSuccessfully) viewModel.updateState(ReplyToCommentFailedState(viewModel))
  }

  // Notify user that was not successful
  private class ReplyToCommentFailedState(private val viewModel: VideoDetailsViewModel) :
    (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState): VideoDetailsState {
      // copy keeps every other field, so only the toast text changes.
      return state.copy(
        toastMessage = viewModel.resources.getString(R.string.failed_to_add_comment)
      )
    }
  }
}
