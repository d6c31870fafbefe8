/*
 * Renders a video list item as a Compose card in two layouts: a full-width row with the thumbnail
 * on the left, and a fixed-width column with the thumbnail on top. Both layouts share the same
 * click handling and delegate the text and options menu to videoDetails, changing only sizes and
 * text styles. A tap on either card calls onVideoTapped and then logs a VideoCardEvent for the
 * video id and screen source. The share and export callbacks are wrapped here, so the menu only
 * sees no-argument lambdas that build ShareInfo or ExportInfo from the video's fields. The only
 * state held here is whether the options menu is open, remembered separately by each videoDetails
 * call.
 */
package com.rennonix.videoslist

import analytics.LocalAnalyticsLogger
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoCardEvent
import com.rennonix.android.R
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.videos.ui.PlaceholderSize
import com.rennonix.videos.ui.VideoThumbnailWithOverlays

/**
 * Row layout whose width comes from the caller's modifier. The details column fills whatever space
 * is left after the 116 by 72 dp thumbnail and the 16 dp gap.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun videoCard(
  modifier: Modifier = Modifier,
  video: VideoCardViewState,
  onVideoTapped: () -> Unit,
  onCopyLinkTapped: () -> Unit,
  onShareTapped: (ShareInfo) -> Unit,
  onSaveTitle: (String) -> Unit,
  onOfflineTapped: (Boolean) -> Unit,
  onRemoveFromWatchLaterTapped: () -> Unit,
  onExportTapped: (ExportInfo) -> Unit,
  onDeleteConfirmed: () -> Unit,
  screenSource: ScreenSource
) {
  val analyticLogger: AnalyticsLogger = LocalAnalyticsLogger.current
  val cardColors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground)
  // onVideoTapped runs before the analytics event is logged, so the event is only recorded if the
  // callback returns normally.
  Card(
      onClick = {
        onVideoTapped()
        analyticLogger.log(VideoCardEvent(video.id, screenSource))
      },
      modifier = modifier
          .semantics { testTagsAsResourceId = true }
          .semantics { testTag = "VIDEO_CARD" },
      colors = cardColors) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      VideoThumbnailWithOverlays(Modifier.clip(RoundedCornerShape(6.dp)).size(116.dp, 72.dp), video.thumbnailUrl,
          video.duration, PlaceholderSize.SMALL, video.showWatchedProgressBar, video.percentageWatched)
      Spacer(modifier = Modifier.width(16.dp))
      // ShareInfo and ExportInfo are built inside these lambdas, so they are created only when a
      // menu item is chosen and read the video fields from this composition.
      videoDetails(
          video,
          onCopyLinkTapped,
          { onShareTapped(ShareInfo(video.id, video.shareUrl, video.isViewingUserOwner, screenSource)) },
          onSaveTitle,
          onOfflineTapped,
          video.isOnWatchLater,
          onRemoveFromWatchLaterTapped,
          { onExportTapped(ExportInfo(video.id, video.title)) },
          onDeleteConfirmed,
          titleStyle = LocalTypography.current.cardTitle.copy(fontSize = 15.sp, lineHeight = 19.sp),
          subtitleStyle = LocalTypography.current.cardSubtitle,
          detailsStyle = LocalTypography.current.cardDetails.copy(color = LocalColors.current.secondaryText))
    }
  }
}

/**
 * Unlike videoCard, this takes no modifier and has a fixed 226 dp width, with a rounded 10 dp
 * shape and a border.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun compactVideoCard(
  video: VideoCardViewState,
  onVideoTapped: () -> Unit,
  onCopyLinkTapped: () -> Unit,
  onShareTapped: (ShareInfo) -> Unit,
  onSaveTitle: (String) -> Unit,
  onOfflineTapped: (Boolean) -> Unit,
  onRemoveFromWatchLaterTapped: () -> Unit,
  onExportTapped: (ExportInfo) -> Unit,
  onDeleteConfirmed: () -> Unit,
  screenSource: ScreenSource
) {
  val analyticLogger: AnalyticsLogger = LocalAnalyticsLogger.current
  val border = BorderStroke(1.dp, LocalColors.current.cardBorder)
  val cardColors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground)
  Card(
      onClick = {
        onVideoTapped()
        analyticLogger.log(VideoCardEvent(video.id, screenSource))
      },
      modifier = Modifier
          .semantics { testTagsAsResourceId = true }
          .semantics { testTag = "VIDEO_CARD" },
      shape = RoundedCornerShape(10.dp),
      colors = cardColors,
      border = border) {
    Column(Modifier.width(226.dp)) {
      Spacer(modifier = Modifier.height(16.dp))
      // Centring the 194 dp thumbnail in the 226 dp column leaves (226 - 194) / 2 = 16 dp on each
      // side, matching the 16 dp horizontal padding on the details below.
      VideoThumbnailWithOverlays(
          Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
              .size(194.dp, 126.dp)
              .align(Alignment.CenterHorizontally),
          video.thumbnailUrl, video.duration, PlaceholderSize.SMALL, video.showWatchedProgressBar,
          video.percentageWatched)
      Spacer(modifier = Modifier.height(16.dp))
      videoDetails(
          video,
          onCopyLinkTapped,
          { onShareTapped(ShareInfo(video.id, video.shareUrl, video.isViewingUserOwner, screenSource)) },
          onSaveTitle,
          onOfflineTapped,
          video.isOnWatchLater,
          onRemoveFromWatchLaterTapped,
          { onExportTapped(ExportInfo(video.id, video.title)) },
          onDeleteConfirmed,
          titleStyle = LocalTypography.current.cardTitle,
          subtitleStyle = LocalTypography.current.baseStyle.copy(fontSize = 11.sp, fontWeight = FontWeight(450)),
          detailsStyle = LocalTypography.current.baseStyle.copy(fontSize = 11.sp, fontWeight = FontWeight(450), color = LocalColors.current.secondaryText),
          modifier = Modifier.padding(horizontal = 16.dp))
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}

@Composable
public fun videoTitle(
  title: String,
  style: TextStyle,
  modifier: Modifier = Modifier
) {
  // Setting both minLines and maxLines to 2 makes every title take exactly two lines of height. A
  // one-line title is padded, and a longer one is cut with an ellipsis, so cards in a list stay
  // the same height.
  Text(
      text = title,
      modifier = modifier,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      minLines = 2,
      style = style)
}

/**
 * Lays out the title above a row holding the avatar, the owner and the date-and-views line, and
 * the options button. isOnWatchLater is passed in separately, and both callers pass
 * video.isOnWatchLater.
 */
@Composable
public fun videoDetails(
  video: VideoCardViewState,
  onCopyLinkTapped: () -> Unit,
  onShareTapped: () -> Unit,
  onSaveTitle: (String) -> Unit,
  onOfflineTapped: (Boolean) -> Unit,
  isOnWatchLater: Boolean,
  onRemoveFromWatchLaterTapped: () -> Unit,
  onExportTapped: () -> Unit,
  onDeleteConfirmed: () -> Unit,
  titleStyle: TextStyle,
  subtitleStyle: TextStyle,
  detailsStyle: TextStyle,
  modifier: Modifier = Modifier
) {
  Column(modifier) {
    videoTitle(video.title, titleStyle, Modifier.fillMaxWidth())
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      AvatarImage(video.avatarUrl, Modifier.size(24.dp), null)
      Spacer(modifier = Modifier.width(8.dp))
      // weight(1f) gives this column all the row width left after the 24 dp avatar, the 8 dp gap
      // and the icon button, which keeps the button at the end of the row.
      Column(Modifier.weight(1f)) {
        Text(video.ownerDisplayName, style = subtitleStyle)
        // totalViews is used both to pick the plural form and as a format argument, with createdAt
        // as the first format argument.
        Text(
            pluralStringResource(R.plurals.created_date_and_views_count, video.totalViews,
                video.createdAt, video.totalViews),
            style = detailsStyle)
      }
      // Options button with its dropdown menu anchored in the same box
      Box {
        // The flag is remembered per card, so opening one card's menu does not affect others. It
        // is set to true by the button and reset only by the dismiss lambda passed to
        // VideoOptionsMenu.
        var menuExpanded by remember { mutableStateOf(false) }
        // offset moves where the button is drawn 12 dp to the right without changing the space it
        // takes in the row.
        IconButton(onClick = { menuExpanded = true }, modifier = Modifier.offset(x = 12.dp)) {
          Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        VideoOptionsMenu(
            video.title,
            menuExpanded,
            { menuExpanded = false },
            onCopyLinkTapped,
            onShareTapped,
            video.isViewingUserOwner,
            onSaveTitle,
            isOnWatchLater,
            onRemoveFromWatchLaterTapped,
            onExportTapped,
            onDeleteConfirmed)
      }
    }
  }
}
