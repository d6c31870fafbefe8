/*
 * A single-argument callback that saves a new title for its card, calling onSaveTitle with the
 * card's videoId first and the title second.
 */
package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

private class SaveTitleAction2(private val onSaveTitle: (String, String) -> Unit, private val videoCardViewState: VideoCardViewState) : Function1<String, Unit> {
    override operator fun invoke(title: String) = onSaveTitle(videoCardViewState.videoId, title)
}
