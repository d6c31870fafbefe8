/*
 * Wraps one video card so that a no-argument click reports that card's id to onDeleteConfirmed.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class DeleteConfirmedClick(
    val onDeleteConfirmed: (String) -> Unit,
    val item: VideoCardViewState,
) : () -> Unit {
    override fun invoke() {
        onDeleteConfirmed(item.id)
    }
}
