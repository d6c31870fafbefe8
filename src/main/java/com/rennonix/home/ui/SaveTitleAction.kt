package com.rennonix.home.ui

import com.rennonix.videoslist.VideoCardViewState

internal class SaveTitleAction(
    private val onSaveTitle: (String, String) -> Unit,
    private val item: VideoCardViewState,
) : kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    override operator fun invoke(title: String) {
        // The id comes from the bound item; only the title varies between calls.
        onSaveTitle(item.videoId, title)
    }
}
