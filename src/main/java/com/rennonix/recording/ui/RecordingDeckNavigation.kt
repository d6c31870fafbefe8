package com.rennonix.recording.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToRecording(
  source: RecordingSource? = null,
  info: RecordingReplyInfo? = null,
  navOptions: NavOptions? = null,
) {
  // Source and reply info may both be null; they are stored in the args unchanged.
  val args =
    RecordingDeckNavArgs(
      recordingType = source,
      replyInfo = info,
    )

  // The bundle key must match the one RecordingDeckDestination reads back.
  // Arguments given to the "recording" graph reach its start destination, the deck.
  val recordingGraph = checkNotNull(graph.findNode("recording"))
  navigate(
    recordingGraph.id,
    bundleOf(
      "recordingDeckNavArgs" to args,
    ),
    navOptions,
  )
}
