/*
 * Renders one lazy-list row of video search results: the card at the given index, wired to the tap
 * callback, then a spaced divider unless the row is last in results.
 */
package com.rennonix.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalAppColors

class SearchResultsItemContent(
    private val items: List<VideoSearchResultViewState>,
    private val onVideoCardTapped: (String) -> Unit,
    private val results: List<VideoSearchResultViewState>,
) {
    @Composable fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        VideoCard(item, onVideoCardTapped)
        // Divider after every result except the last one
        if (index < results.lastIndex) {
            // The 8dp spacer keeps the divider away from the card; the divider color is read from
            // the app color composition local.
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(color = LocalAppColors.current.colorSlot16)
        }
    }
}
