/*
 * Extension composable that asks for more data as a lazy list scrolls near the end of its loaded
 * items.
 */
package com.rennonix.commonui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.launch

// Loads the next page once the first visible item reaches the pagination threshold.
@Composable
fun LazyListState.withPaginator(
    currentNumberOfElements: Int,
    thresholdBeforePagination: Int,
    loadNextPage: () -> Unit
) {
    // Reading the index during composition makes this recompose as scrolling changes it.
    val firstVisibleIndex = firstVisibleItemIndex
    LaunchedEffect(firstVisibleIndex, currentNumberOfElements) {
        // With 50 items and threshold 10, loading starts once index 40 is first visible; a count
        // change re-checks the same index.
        if (firstVisibleIndex >= currentNumberOfElements - thresholdBeforePagination) {
            launch {
                loadNextPage()
            }
        }
    }
}
