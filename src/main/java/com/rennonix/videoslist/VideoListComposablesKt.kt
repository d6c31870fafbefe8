/*
 * Draws parts of the videos list: a lazily paged column that mixes group headers with video cards,
 * a centered divider block, and the header text style. GroupedVideoList renders each item by its
 * type and places a divider above every header except the first. It asks for more videos through
 * the paginator as the user nears the end of the list.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.withPaginator

@Composable
internal fun GroupedVideoList(
    groupedVideoItems: List<VideoListItem>,
    loadMoreVideos: () -> Unit,
    header: @Composable (String) -> Unit = VideosListComposables.TitleComposable,
    videoCard: @Composable (VideoCardViewState) -> Unit,
    divider: @Composable () -> Unit = VideosListComposables.EmptyStateComposable,
    headersHorizontalPadding: Dp,
    cardsHorizontalPadding: Dp,
    dividerHorizontalPadding: Dp,
    groupsPadding: Dp,
) {
    // The state is remembered across recompositions, so the scroll position is kept when paging
    // makes the list grow.
    val listState = rememberLazyListState()
    // Requests more videos when the end of the list comes within 10 items.
    listState.withPaginator(groupedVideoItems.size, 10, loadMoreVideos)
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // With a null key, items are keyed by position, and contentType lets the column reuse
        // compositions only between items of the same kind.
        items(
            count = groupedVideoItems.size,
            key = null,
            contentType = { index ->
                when (groupedVideoItems[index]) {
                    is VideoListItem.TextItem -> "text_item"
                    is VideoListItem.VideoCardItem -> "video_card_item"
                }
            },
        ) { index ->
            val itemHeaderPadding = 8.dp
            when (val item = groupedVideoItems[index]) {
                is VideoListItem.TextItem -> {
                    // Index 0 is skipped so that the first group has no divider above it.
                    if (index > 0) {
                        Box(
                            Modifier
                                .padding(horizontal = dividerHorizontalPadding)
                        ) {
                            divider()
                        }
                    }
                    // The two bottom paddings add up to 8 + 16 = 24 dp below each header, with
                    // groupsPadding above it.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = headersHorizontalPadding)
                            .padding(top = groupsPadding, bottom = itemHeaderPadding)
                            .padding(bottom = 16.dp)
                    ) {
                        // orEmpty covers a nullable text field, although groupVideosByDay only
                        // adds headers whose text is not null.
                        header(item.text.orEmpty())
                    }
                }

                is VideoListItem.VideoCardItem -> {
                    Box(
                        Modifier
                            .padding(horizontal = cardsHorizontalPadding)
                    ) {
                        videoCard(item.videoCardViewState)
                    }
                }
            }
        }
    }
}

/**
 * Draws a horizontal divider in color slot 16, with 16 dp of space above and below it, centered
 * horizontally.
 */
@Composable
internal fun LoadingIndicator() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = LocalColors.current.getColorSlot16())
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Header text in 15 sp medium sans with a 19 sp line height, which matches the String parameter of
 * GroupedVideoList's header lambda.
 */
@Composable
internal fun GroupHeader(title: String) {
    Text(
        text = title,
        style = LocalTypography.current.sansMedium.copy(
            color = LocalColors.current.getColorSlot10(),
            fontSize = 15.sp,
            lineHeight = 19.sp,
        ),
    )
}
