/*
 * Wraps a fixed alpha in a composable call that draws SmallSkeletonBar.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

class AlphaContentLambda2(
    private val alpha: Float,
) {
    @Composable
    operator fun invoke() {
        SmallSkeletonBar(alpha = alpha)
    }
}
