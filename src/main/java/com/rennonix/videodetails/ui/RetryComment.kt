/*
 * Retries an existing comment by parsing its string id and asking the repository to post it.
 */
package com.rennonix.videodetails.ui

import com.rennonix.comments.data.CommentId

internal class RetryComment(private val viewModel: VideoDetailsViewModel, private val commentId: String) {
  suspend operator fun invoke() {
    viewModel.commentsRepository.postComment(CommentId.parse(commentId))
  }
}
