/*
 * Renders one row of a flat video list inside a lazy list, picked by index: a text item becomes a
 * padded section header, and a video card item becomes a divider followed by the card. The items,
 * paddings and three slot composables are fixed at construction, so the lazy list only supplies
 * the scope and index for each row.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class GroupedItemContent(
    private val items: List<VideoListItem>,
    private val groupsPadding: Dp,
    private val headersHorizontalPadding: Dp,
    private val dividerHorizontalPadding: Dp,
    private val cardsHorizontalPadding: Dp,
    private val header: @Composable (label: String) -> Unit,
    private val divider: @Composable () -> Unit,
    private val videoCard: @Composable (VideoCardViewState) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items; item kinds other than text and video card render
        // nothing.
        when (val item = items[index]) {
            is VideoListItem.TextItem -> {
                // Spacing goes above every header except row 0, so a list that starts with a
                // header has no leading gap; for example, a header at index 5 gets groupsPadding
                // above it.
                if (index != 0) {
                    Spacer(modifier = Modifier.height(groupsPadding))
                }
                Box(
                    modifier =
                    Modifier.padding(
                        horizontal = headersHorizontalPadding,
                    ),
                ) {
                    // A null header text is shown as an empty label.
                    header(item.text.orEmpty())
                }
            }

            is VideoListItem.VideoCardItem -> {
                // Every card draws its own divider first, so the first card under a header also
                // has a divider between them.
                Box(
                    modifier =
                    Modifier.padding(
                        horizontal = dividerHorizontalPadding,
                    ),
                ) {
                    divider()
                }
                Box(
                    modifier =
                    Modifier.padding(
                        horizontal = cardsHorizontalPadding,
                    ),
                ) {
                    videoCard(item.videoCardViewState)
                }
            }

            else -> {}
        }
    }
}
