package com.rennonix.videodetails.ui

// The names the details layout and its action tray read the loaded video's flags and counts by.

/** Whether the signed-in viewer owns the video, and so may edit, export or delete it. */
internal val VideoDetailsViewState.isOwner: Boolean get() = viewerIsOwner

/** Whether the video is on the viewer's Watch Later list. */
internal val VideoDetailsViewState.isInWatchLater: Boolean get() = isOnWatchLater

/** Whether the Watch Later action is offered for this video. */
internal val VideoDetailsViewState.isWatchLaterEnabled: Boolean get() = showWatchLaterButton

/** Whether the video may be exported to the device. */
internal val VideoDetailsViewState.isExportAllowed: Boolean get() = showDownloadButton

/** How many times the video was viewed. */
internal val VideoDetailsViewState.viewCount: Int get() = totalViews
