/*
 * Ties one card's id to the offline callback, passing the tapped Boolean through as given.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

class OfflineToggleAction(
    val onOfflineTapped: (String, Boolean) -> Unit,
    val videoCardViewState: VideoCardViewState
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onOfflineTapped(videoCardViewState.id, p1)
    }
}
