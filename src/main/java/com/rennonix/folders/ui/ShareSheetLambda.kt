/*
 * Share callback that opens the URL share sheet for a video and then logs a shared-video analytics
 * event.
 */
package com.rennonix.folders.ui

import com.rennonix.videoslist.ShareInfo
import com.rennonix.videos.metadata.data.SharedVideoEvent
import com.rennonix.videos.metadata.data.VideoAccess

internal class ShareSheetLambda(
  private val showUrlShareSheet: (url: String) -> Unit,
  private val viewModel: FolderViewModel
) : (ShareInfo) -> Unit {
  override fun invoke(shareInfo: ShareInfo) {
    // Show Android's url share sheet.
    showUrlShareSheet(shareInfo.shareUrl)

    // Log the click.
    val videoAccess =
        if (shareInfo.isViewingUserOwner) {
          // Owners are logged as OWNER, and every other viewer as VIEWER.
          VideoAccess.OWNER
        } else {
          VideoAccess.VIEWER
        }
    // The event takes the video ID and screen source from ShareInfo, and this callback always sets
    // source to null.
    viewModel.analyticsLogger.log(
        SharedVideoEvent(
            videoId = shareInfo.id,
            viewerType = videoAccess,
            source = null,
            screenSource = shareInfo.screenSource,
        ),
    )
  }
}
