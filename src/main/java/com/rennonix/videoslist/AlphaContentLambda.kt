/*
 * Renders a compact video card skeleton using the stored alpha when invoked.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

internal class AlphaContentLambda(private val alpha: Float) {
    @Composable
    public operator fun invoke() {
        VideoCardSkeletonCompact(alpha)
    }
}
