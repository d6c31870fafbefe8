/*
 * Wraps a composable header so it can be called with a LazyItemScope, which it ignores.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ActivityFeedHeaderContent(private val header: @Composable () -> Unit) {
    @Composable
    operator fun invoke(activityFeed: LazyItemScope) {
        header()
    }
}
