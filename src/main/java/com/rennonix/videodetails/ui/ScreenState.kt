package com.rennonix.videodetails.ui

import com.rennonix.activityfeed.FeedType

/**
 * Represents the video page's state.
 */
data class ScreenState(
    val fullscreenMode: Boolean = false,
    val pictureInPictureMode: Boolean = false,
    val fullscreenFeedsOpen: Boolean = false,
    val activeFeed: FeedType = FeedType.ACTIVITY,
    val bottomSheetMenu: TrayTrigger = TrayTrigger.ACTION_BAR_TRAY,
    val editingInfo: Boolean = false
) {
    /**
     * The feed counts as open only in fullscreen outside picture-in-picture, whatever
     * fullscreenFeedsOpen says.
     */
    fun isFullscreenFeedOpen() = fullscreenMode && !pictureInPictureMode && fullscreenFeedsOpen
}
