/*
 * Handles a share result by first opening the share sheet with its URL, then logging a
 * shared-video analytics event whose access is OWNER when the viewing user owns the video and
 * VIEWER otherwise.
 */
package com.rennonix.concourse.ui

import com.rennonix.videoslist.ShareInfo
import com.rennonix.videos.metadata.data.SharedVideoEvent
import com.rennonix.videos.metadata.data.VideoAccess

class ShareResultHandler(
  private val showUrlShareSheet: (String) -> Unit,
  private val concourseViewModel: ConcourseViewModel
) : (ShareInfo) -> Unit {
    override fun invoke(shareInfo: ShareInfo) {
        showUrlShareSheet(shareInfo.shareUrl)
        concourseViewModel.analyticsLogger.log(
          SharedVideoEvent(
          shareInfo.id,
          if (shareInfo.isViewingUserOwner) VideoAccess.OWNER else VideoAccess.VIEWER,
          null,
          shareInfo.screenSource
        )
        )
    }
}
