/*
 * Turns a title-only callback into one that also passes the bound video's id.
 */
package com.rennonix.videoslist

class SaveTitleHandler(
    private val onSaveTitle: (id: String, title: String) -> Unit,
    private val video: VideoCardViewState
) : (String) -> Unit {
    override fun invoke(newTitle: String) { onSaveTitle(video.id, newTitle) }
}
