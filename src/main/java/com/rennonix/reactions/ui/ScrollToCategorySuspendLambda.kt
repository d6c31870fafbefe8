/*
 * Scrolls the list to a category's row; an unknown category does nothing.
 */
package com.rennonix.reactions.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToCategorySuspendLambda(
  rowIndexByCategory: Map<String, Int>,
  category: String,
  listState: LazyListState,
) = rowIndexByCategory[category]?.let { listState.animateScrollToItem(it) }
