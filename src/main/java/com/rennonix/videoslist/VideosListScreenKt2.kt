/*
 * Shows a paged video list by handing the paging state to PagingView, which chooses among the
 * loading, empty, error and content views. The content view is GroupedVideoList, which gets
 * loadMoreVideos, the per-video card composable and the layout paddings.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennonix.paging.PagingState

/**
 * Paddings default to 24 dp for headers, cards and dividers and 40 dp for groups; they are only
 * passed through to GroupedVideoList.
 */
@Composable
fun VideosListContent(
  modifier: Modifier = Modifier,
  videos: PagingState<VideoListItem>,
  onReload: () -> Unit,
  loadMoreVideos: () -> Unit,
  headersHorizontalPadding: Dp = 24.dp,
  cardsHorizontalPadding: Dp = 24.dp,
  dividerHorizontalPadding: Dp = 24.dp,
  groupsPadding: Dp = 40.dp,
  loadingView: @Composable () -> Unit = VideoListLambdas.previewLambda,
  emptyView: @Composable () -> Unit,
  errorView: @Composable (onReload: () -> Unit) -> Unit = VideoListLambdas.errorLambda,
  videoCard: @Composable (video: VideoCardViewState) -> Unit
) {

  PagingView(
    modifier = modifier,
    pagingViewState = videos,
    onReload = onReload,
    loadingView = loadingView,
    contentView = { videosViewState ->
      GroupedVideoList(
        groupedVideoItems = videosViewState,
        loadMoreVideos = loadMoreVideos,
        videoCard = videoCard,
        headersHorizontalPadding = headersHorizontalPadding,
        cardsHorizontalPadding = cardsHorizontalPadding,
        dividerHorizontalPadding = dividerHorizontalPadding,
        groupsPadding = groupsPadding
      )
    },
    emptyView = emptyView,
    errorView = errorView
  )
}
