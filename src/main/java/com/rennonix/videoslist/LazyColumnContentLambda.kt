/*
 * Fills a lazy list with three full-size video card skeletons, each drawn with the same stored
 * alpha.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyColumnContentLambda(private val alpha: Float) :
    kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    public override operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(3) {
            VideoCardSkeletonFullSize(alpha)
        }
    }
}
