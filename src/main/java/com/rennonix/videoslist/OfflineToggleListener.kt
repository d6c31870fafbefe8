/*
 * Adapts a two-argument offline callback into a Boolean listener bound to one video's id.
 */
package com.rennonix.videoslist

internal class OfflineToggleListener(
    private val onOfflineTapped: (videoId: String, shouldMakeOffline: Boolean) -> Unit,
    private val video: VideoCardViewState
) : (Boolean) -> Unit {
    override fun invoke(shouldMarkOffline: Boolean) {
        onOfflineTapped(video.id, shouldMarkOffline)
    }
}
