/*
 * Handles a reply request from a notification's comment thread by opening the reply bottom sheet
 * with the thread state and a CommentInputResultHandler built for that video. It then logs a reply
 * event for notification details on the Notifications screen. The handler is given the
 * notifications view model, the recording-deck navigation and the view model's permission-denied
 * banner callback to act on comment input results.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.notificationslist.ui.NotificationsViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource

internal class ShowReplyThreadLambda(
  private val notificationsViewModel: NotificationsViewModel,
  private val showReplyToCommentBottomSheet: (
    commentListState: CommentThreadViewState,
    commentInputResultListener: (CommentInputResult) -> Unit
  ) -> Unit,
  private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo?) -> Unit,
  private val concourseViewModel: ConcourseViewModel,
  private val analyticsLogger: AnalyticsLogger,
) : (String, CommentThreadViewState) -> Unit {

  override fun invoke(videoId: String, commentThreadViewState: CommentThreadViewState) {
    showReplyToCommentBottomSheet(
      commentThreadViewState,
      CommentInputResultHandler(notificationsViewModel, videoId,
        commentThreadViewState, navigateToRecordingDeck,
        concourseViewModel::showPermissionsDeniedBanner)
    )
    analyticsLogger.log(AnalyticsEvent(
      "reply", "notification_details",
      Screen.Notifications))
  }
}
