/*
 * Adapts a two-argument save callback into a one-argument one by supplying the bound item's id
 * together with the new title.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class SaveTitleAction(
    private val onSaveTitle: (String, String) -> Unit,
    private val item: VideoCardViewState,
) : (String) -> Unit {
    override operator fun invoke(title: String) {
        onSaveTitle(item.id, title)
    }
}
