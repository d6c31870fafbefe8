/*
 * Supplies the icon content for the recording floating action button, with one lambda drawing the
 * start-recording icon and another drawing the stop icon, each with a localized content
 * description. It also holds the icon sizes used for the two buttons.
 */
package com.rennonix.concourse.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

internal object ConcourseComposables {
  val startRecordingFab: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_fab_vector),
      contentDescription = stringResource(R.string.start_recording_fab_content_description)
    )
  }
  /**
   * Unlike the start icon, this one sets an explicit white tint instead of the default content
   * color.
   */
  val stopRecordingFab: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_fab_stop),
      contentDescription = stringResource(R.string.stop_recording_fab_content_description),
      tint = colorResource(R.color.white)
    )
  }

  /**
   * Icon sizes of the record and stop buttons, the standard floating action button icon size.
   */
  val fabIconSize: Dp = 24.dp
  val stopIconSize: Dp = 24.dp
}
