package com.rennonix.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class ThumbnailComposable(
    private val thumbnailUrl: String,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Sets the lowest bit of the captured flags. p2 is ignored; url and modifier pass through
        // unchanged.
        VideoThumbnail(thumbnailUrl, modifier, p1, updateChangedFlags(changed or 1))
    }
}
