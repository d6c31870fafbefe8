/*
 * Binds one video card so that a toggle callback reports the card's id together with the new
 * offline flag.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class OfflineTapListener(
    val onOfflineTapped: (String, Boolean) -> Unit,
    val item: VideoCardViewState,
) : (Boolean) -> Unit {
    override fun invoke(isOffline: Boolean) {
        onOfflineTapped(item.id, isOffline)
    }
}
