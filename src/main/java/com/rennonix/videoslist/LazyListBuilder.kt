/*
 * Fills a lazy list with three skeleton bars, each drawn at the alpha given at construction.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.lazy.LazyListScope

internal class LazyListBuilder(
    private val alpha: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(3) { SmallSkeletonBar(alpha) }
    }
}
