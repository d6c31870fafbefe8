/*
 * Binds the captured item's id to the remove callback, giving a no-argument function.
 */
package com.rennonix.videoslist

class RemoveFromWatchLaterAction2(
    private val onRemoveFromWatchLaterTapped: (String) -> Unit,
    private val item: VideoCardViewState
) : () -> Unit {
    override fun invoke() {
        onRemoveFromWatchLaterTapped(item.id)
    }
}
