/*
 * Keeps an image loader and box content together so that render can provide the loader while
 * drawing that content.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import coil.ImageLoader

/**
 * Hands both imageLoader and content, unchanged, to ProvideImageLoader.
 */
private class ImageLoaderContentLambda(
    private val imageLoader: ImageLoader,
    private val content: @Composable BoxScope.() -> Unit,
) {

    @Composable
    fun render() {
        ProvideImageLoader(imageLoader, content)
    }
}
