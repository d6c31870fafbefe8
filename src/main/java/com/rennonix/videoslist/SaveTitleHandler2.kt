/*
 * Binds one list item's id into a title-save callback, so callers pass only the new title; the
 * item must be a VideoCardViewState or the cast throws.
 */
package com.rennonix.videoslist

class SaveTitleHandler2(
    private val onSaveTitle: ((videoId: String, newTitle: String) -> Unit),
    private val item: VideoListItem2,
) : (String) -> Unit {
    override fun invoke(newTitle: String) {
        onSaveTitle((item as VideoCardViewState).id, newTitle)
    }
}
