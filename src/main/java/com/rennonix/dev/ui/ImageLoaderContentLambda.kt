package com.rennonix.dev.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import coil.ImageLoader

/**
 * Hands both imageLoader and content, unchanged, to DevSettingsScreen.ProvideImageLoader.
 */
private class ImageLoaderContentLambda(
    private val imageLoader: ImageLoader,
    private val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    fun render() {
        DevSettingsScreen.ProvideImageLoader(imageLoader, content)
    }
}
