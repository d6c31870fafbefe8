/*
 * Opens video details from a notification by hiding the bottom sheet first, then navigating with
 * the video id, the unread comment count and a NOTIFICATIONS source.
 */
package com.rennonix.concourse.ui

import com.rennonix.analytics.VideoSource
import com.rennonix.commonnav.VideoNavArgs

internal class VideoNotificationClickHandler(
  private val hideBottomSheet: () -> Unit,
  private val navigateToVideoDetails: (VideoNavArgs) -> Unit,
) : (String, Int) -> Unit {
  override fun invoke(videoId: String, unreadCommentCount: Int) {
    hideBottomSheet.invoke()
    navigateToVideoDetails.invoke(VideoNavArgs(videoId, unreadCommentCount, VideoSource.NOTIFICATIONS))
  }
}
