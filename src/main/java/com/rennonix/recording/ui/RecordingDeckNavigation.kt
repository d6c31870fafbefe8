package com.rennonix.recording.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import deeplinks.navigateToDeepLink

fun NavController.navigateToRecording(
  source: RecordingSource? = null,
  info: RecordingReplyInfo? = null,
  navOptions: NavOptions? = null,
) {
  // Source and reply info may both be null; they are stored in the args unchanged.
  val args =
    RecordingDeckNavArgs(
      recordingSource = source,
      recordingReplyInfo = info,
    )

  // The bundle key must match the one RecordingDeckDestination reads back.
  navigateToDeepLink(
    navController = this,
    deepLink = "recording",
    arguments =
      bundleOf(
        "recordingDeckNavArgs" to args,
      ),
    navOptions = navOptions,
  )
}
