/*
 * Handles a reply request from the notifications list by opening the reply-to-comment bottom sheet
 * for a comment thread. The sheet receives a CommentInputResultHandler that carries the
 * notifications view model, the video id, the thread, and the navigation and permission-banner
 * callbacks. That handler consumes whatever input result the sheet produces. The handler keeps no
 * state between calls.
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

internal class NotificationsReplyHandler(
  private val notificationsViewModel: NotificationsViewModel,
  private val showReplyToCommentBottomSheet: (
    threadViewState: CommentThreadViewState,
    callback: (CommentInputResult) -> Unit
    ) -> Unit,
  private val navigateToRecordingDeck: (recordingType: RecordingSource, replyInfo: RecordingReplyInfo?) -> Unit,
  private val showPermissionsDeniedBanner: () -> Unit,
  private val analyticsLogger: AnalyticsLogger,
) : Function2<String, CommentThreadViewState, Unit> {

  /**
   * Each call builds a new result handler bound to this videoId and thread, so two replies cannot
   * share one handler.
   */
  override fun invoke(videoId: String, threadViewState: CommentThreadViewState) {
    showReplyToCommentBottomSheet(
      threadViewState,
      CommentInputResultHandler(
        notificationsViewModel = notificationsViewModel,
        videoId = videoId,
        threadViewState = threadViewState,
        navigateToRecordingDeck = navigateToRecordingDeck,
        showPermissionsDeniedBanner = showPermissionsDeniedBanner,
      ),
    )

    // The analytics event is logged as soon as the sheet is requested, before and whether or not
    // the user submits a reply.
    analyticsLogger.log(AnalyticsEvent("reply", "notifications_list", Screen.Notifications))
  }
}
