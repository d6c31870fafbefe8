package com.rennonix.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.analytics.ScreenSource
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.videoCard
import com.rennonix.videoslist.VideoCardViewState

/**
 * Passes every callback to videoCard unchanged and tags actions with ScreenSource.WATCH_LATER for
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
  // removeFromWatchLater are only renamed to fit videoCard's parameters.
  videoCard(
      modifier = Modifier.padding(horizontal = 24.dp),
      video = video,
      onVideoTapped = onVideoTapped,
      onCopyLinkTapped = onCopyLinkTapped,
      onShareTapped = onShareTapped,
      onSaveTitle = onSaveTitle,
      onOfflineTapped = onOfflineTapped,
      onRemoveFromWatchLaterTapped = removeFromWatchLater,
      onExportTapped = onExportTapped,
      onDeleteConfirmed = onDeleteConfirmed,
      screenSource = ScreenSource.WATCH_LATER
  )
}
