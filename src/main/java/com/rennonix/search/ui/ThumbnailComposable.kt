/*
 * Composable wrapper that draws VideoThumbnail with the URL and modifier given at construction.
 */
package com.rennonix.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ThumbnailComposable(
    private val thumbnailUrl: String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        // url and modifier pass through unchanged.
        VideoThumbnail(thumbnailUrl, modifier)
    }
}
