/*
 * Three composable lambdas draw placeholder layouts from VideoCardSkeletonCompact, each passing
 * its alpha argument through unchanged.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object VideosListComposables2 {

    /**
     * Two placeholders side by side with 16 dp gaps; the count is fixed at two whatever the
     * available width.
     */
    val spacedListLambda: @Composable (Float) -> Unit = { alpha ->
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(2) {
                VideoCardSkeletonCompact(alpha)
            }
        }
    }

    /**
     * One placeholder in a vertical list inset 24 dp horizontally and 16 dp vertically; the 16 dp
     * spacing only takes effect between items, so it has no effect with one item.
     */
    val paddedListLambda: @Composable (Float) -> Unit = { alpha ->
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                VideoCardSkeletonCompact(alpha)
            }
        }
    }

    val paddedListWithHeaderLambda: @Composable (Float) -> Unit = { alpha ->
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                VideoCardSkeletonCompact(alpha)
            }
        }
    }
}
