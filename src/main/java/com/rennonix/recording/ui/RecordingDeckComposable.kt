package com.rennonix.recording.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.rennonix.app.ui.BackStackPopReference
import dependencies.ImageLoaderLocal
import dependencies.currentDependencies
import sharing.rememberContentSharer
import java.util.UUID

class RecordingDeckComposable(
    private val onClose: BackStackPopReference,
) {
  @Composable
  operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    // A missing arguments bundle or "recording-session-id" throws IllegalStateException, and a
    // malformed id makes UUID.fromString throw IllegalArgumentException.
    val arguments =
        navBackStackEntry.arguments
            ?: throw IllegalStateException("Required value was null.")
    // Parsed once and kept across recompositions.
    val recordingSessionId = remember {
      UUID.fromString(
          arguments.getString("recording-session-id")
              ?: throw IllegalStateException("Required value was null."),
      )
    }
    val contentSharer = rememberContentSharer()
    // Throws ClassCastException unless the current dependencies are RecordingDependencies.
    val recordDeps = currentDependencies() as RecordingDependencies
    CompositionLocalProvider(ImageLoaderLocal.provide(recordDeps.imageLoader)) {
      RecordingShareSheetContent(
          recordingSessionId = recordingSessionId,
          contentSharer = contentSharer,
          closeScreen = onClose,
      )
    }
  }
}
