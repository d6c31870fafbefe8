/*
 * Holds reusable composable lambdas for recorder controls. Two are image contents for the close
 * and settings buttons, each with a content description, and one is a plain filled square.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors

object RecordingComposables2 {
  /**
   * Stored as values rather than functions, so callers can pass them straight in as button
   * content.
   */
  val closeButtonContent: @Composable () -> Unit = {
    Image(
      painterResource(R.drawable.ic_exit_recording),
      stringResource(id = R.string.close_recorder_button_content_description)
    )
  }

  val recordingSettingsButtonContent: @Composable () -> Unit = {
    Image(
      painterResource(R.drawable.ic_recording_settings),
      stringResource(id = R.string.recording_settings_button_content_description)
    )
  }

  /**
   * Clipping before sizing and filling gives a 32dp square with 4dp rounded corners. The
   * background takes RectangleShape because the clip already shapes it.
   */
  val coloredBoxContent: @Composable () -> Unit = {
    val line =
      Modifier
        .clip(RoundedCornerShape(4.dp))
        .size(32.dp)
        .background(LocalColors.current.squareIconFill, RectangleShape)

    Box(
      modifier = line
    )
  }
}
