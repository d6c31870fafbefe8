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

    /** Whether the feeds are open over the fullscreen player, as the layout reads it. */
    val fullscreenFeeds: Boolean get() = fullscreenFeedsOpen

    /** Whether the video's info is being edited; the reaction bar is hidden meanwhile. */
    val isEditing: Boolean get() = editingInfo
}
