package com.rennonix.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.ScreenSource
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideoCard
import com.rennonix.videoslist.VideoCardViewState

/**
 * Passes every callback to VideoCard unchanged and tags actions with ScreenSource.WATCH_LATER for
 * analytics.
 */
@Composable
fun WatchLaterVideoContent(
  video: VideoCardViewState,
  onVideoTapped: () -> Unit,
  onCopyLinkTapped: () -> Unit,
  onShareTapped: (shareInfo: ShareInfo) -> Unit,
  onSaveTitle: (newTitle: String) -> Unit,
  onOfflineTapped: (offline: Boolean) -> Unit,
  removeFromWatchLater: () -> Unit,
  onExportTapped: (ExportInfo) -> Unit,
  onDeleteConfirmed: () -> Unit
) {
  // The 24.dp horizontal inset is applied here, outside the card. onOfflineTapped and
  // removeFromWatchLater are only renamed to fit VideoCard's parameters.
  VideoCard(
      modifier = Modifier.padding(horizontal = 24.dp),
      video = video,
      onVideoTapped = onVideoTapped,
      onCopyLinkTapped = onCopyLinkTapped,
      onShareTapped = onShareTapped,
      onSaveTitle = onSaveTitle,
      onSaveOfflineTapped = onOfflineTapped,
      onRemoveFromWatchLater = removeFromWatchLater,
      onExportTapped = onExportTapped,
      onDeleteConfirmed = onDeleteConfirmed,
      screenSource = ScreenSource.WATCH_LATER
  )
}
