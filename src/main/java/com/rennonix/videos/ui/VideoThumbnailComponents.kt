/*
 * Draws a video thumbnail, or a placeholder when there is no URL, filling a box that can carry two
 * overlays: a duration pill in the bottom-end corner and a watched-progress bar along the bottom
 * edge. VideoThumbnailWithOverlays stacks these layers in order, so later children draw over the
 * image. It picks the pill variant from PlaceholderSize and passes each pill an inward offset. The
 * pills are BoxScope extensions so they can align themselves to the parent box's corner. The
 * progress bar is a full-width track with a fill sized as a fraction of that width.
 */
package com.rennonix.videos.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

@Composable
fun BoxScope.DurationPill(text: String, modifier: Modifier) {
  // The caller's modifier comes first, so its offset shifts the pill after it is aligned to the
  // bottom-end corner.
  Box(
    modifier =
      modifier
        .align(Alignment.BottomEnd)
        .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(6.dp)),
    contentAlignment = Alignment.TopStart,
  ) {
    Text(
      text = text,
      modifier = Modifier.padding(start = 10.dp, top = 6.dp, end = 10.dp, bottom = 7.dp),
      style = LocalTypography.current.sans.copy(color = Color.White, fontSize = 12.sp),
    )
  }
}

/**
 * Same layout as DurationPill with a rounder corner, tighter padding and 10sp text, for smaller
 * thumbnails.
 */
@Composable
fun BoxScope.SmallDurationPill(text: String, modifier: Modifier) {
  Box(
    modifier =
      modifier
        .align(Alignment.BottomEnd)
        .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp)),
    contentAlignment = Alignment.TopStart,
  ) {
    Text(
      text = text,
      modifier = Modifier.padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 3.dp),
      style = LocalTypography.current.sans.copy(color = Color.White, fontSize = 10.sp),
    )
  }
}

@Composable
fun VideoThumbnailWithOverlays(
  modifier: Modifier = Modifier,
  thumbnailUrl: String?,
  duration: String? = null,
  durationPillType: PlaceholderSize = PlaceholderSize.REGULAR,
  showWatchedProgressBar: Boolean = false,
  percentageWatched: Int? = null,
) {
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // A null URL shows the placeholder instead of trying to load an image.
    if (thumbnailUrl == null) {
      VideoPlaceholder(Modifier.fillMaxSize())
    } else {
      VideoThumbnail(Modifier.fillMaxSize(), thumbnailUrl)
    }

    // With no duration, no pill is drawn at all.
    if (duration != null) {
      when (durationPillType) {
        PlaceholderSize.SMALL -> {
          SmallDurationPill(
            text = duration,
            modifier = Modifier.offset(x = (-8).dp, y = (-8).dp),
          )
        }
        PlaceholderSize.REGULAR -> {
          DurationPill(
            text = duration,
            modifier =
              Modifier.offset(
                x = (-16).dp,
                y = (-16).dp,
              ),
          )
        }
      }
    }

    // Both the flag and a non-null percentage are needed, so a percentage alone never shows the
    // bar.
    if (showWatchedProgressBar && percentageWatched != null) {
      WatchedProgressBar(
        modifier = Modifier.align(Alignment.BottomCenter),
        percentageWatched = percentageWatched,
      )
    }
  }
}

@Composable
fun WatchedProgressBar(modifier: Modifier = Modifier, percentageWatched: Int) {
  Box(
    modifier =
      modifier
        .fillMaxWidth(1f)
        .height(4.dp)
        .background(LocalColors.current.progressTrack.value)
        .semantics(mergeDescendants = false) { testTag = "WATCHED_PROGRESS_BAR" }
  ) {
    Box(
      modifier =
        Modifier.fillMaxWidth(percentageWatched / 100f)
          .height(4.dp)
          .background(LocalColors.current.progressIndicator.value)
    )
  }
}
