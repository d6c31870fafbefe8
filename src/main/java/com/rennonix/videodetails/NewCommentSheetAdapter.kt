/*
 * Adapts a three-argument sheet-opening function to a two-argument callback. The screen is always
 * Screen.VideoDetails, so callers pass only a timestamp in seconds and a close handler.
 */
package com.rennonix.videodetails

import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult

/**
 * A function that opens the new comment bottom sheet.
 */
class NewCommentSheetAdapter(
  private val showNewCommentBottomSheet: (
    x: Int,
    screen: Screen,
    onClose: (CommentInputResult) -> Unit
  ) -> Unit
) : (Int, (CommentInputResult) -> Unit) -> Unit {

  override fun invoke(
    videoTimestampInSecs: Int,
    onClose: (CommentInputResult) -> Unit
  ) {
    showNewCommentBottomSheet(videoTimestampInSecs, Screen.VideoDetails, onClose)
  }
}
