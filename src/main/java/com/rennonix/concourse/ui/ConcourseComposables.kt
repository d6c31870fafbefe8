package com.rennonix.concourse.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal object ConcourseComposables {
  /**
   * Held as vals, so each icon is one lambda instance reused across recompositions.
   */
  val startRecordingFab: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_fab_vector),
      contentDescription = stringResource(R.string.start_recording_fab_content_description)
    )
  }
  /**
   * Only the stop icon gets an explicit white tint; the start icon keeps the default.
   */
  val stopRecordingFab: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_fab_stop),
      contentDescription = stringResource(R.string.stop_recording_fab_content_description),
      tint = colorResource(R.color.white)
    )
  }
}
