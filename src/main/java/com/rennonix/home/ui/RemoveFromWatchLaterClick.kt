/*
 * Wraps one video card so that a no-argument click passes its id to onRemoveFromWatchLaterTapped.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class RemoveFromWatchLaterClick(
    val onRemoveFromWatchLaterTapped: (String) -> Unit,
    val item: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onRemoveFromWatchLaterTapped(item.id)
    }
}
