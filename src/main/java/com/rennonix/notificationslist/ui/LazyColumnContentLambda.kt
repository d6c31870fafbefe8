/*
 * A function object over LazyListScope that keeps the alpha it was built with; each of the ten
 * rows draws a divider above a close-bar placeholder at that alpha, and the null key leaves rows
 * keyed by position.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider

// Fills the list with ten placeholder rows while notifications load.
internal class LazyColumnContentLambda(private val alpha: Float) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        it.items(
            count = 10,
            key = null,
        ) {
            HorizontalDivider()
            CloseBarPlaceholder(alpha)
        }
    }
}
