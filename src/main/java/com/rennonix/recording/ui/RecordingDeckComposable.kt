/*
 * Navigation destination that reads the recording session id from its back-stack arguments and
 * fetches RecordingUiDependencies from the context. It then shows PostRecordScreen under their
 * image loader, wiring the content sharer's actions and the close reference through.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.rennonix.app.ui.BackStackPopReference
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.ComposeUtils
import java.util.UUID

class RecordingDeckComposable(
    private val onClose: BackStackPopReference,
) {
  @Composable
  operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    val arguments =
        navBackStackEntry.arguments
            ?: throw IllegalStateException("Required value was null.")
    // Parsed once while this stays in composition. A missing argument throws
    // IllegalStateException, and a malformed one makes UUID.fromString throw.
    val recordingSessionId = remember {
      UUID.fromString(
          arguments.getString("recording-session-id")
              ?: throw IllegalStateException("Required value was null."),
      )
    }
    val contentSharer = rememberContentSharer()
    // Throws ClassCastException unless the current dependencies are RecordingUiDependencies.
    val context = LocalContext.current
    // Keyed on context, so the lookup runs again only when the context changes.
    val recordDeps = remember(context) { ComposeUtils.dependencies<RecordingUiDependencies>(context) }
    // Coil image loads inside PostRecordScreen use this loader from the dependencies.
    CompositionLocalProvider(LocalImageLoader provides recordDeps.imageLoader) {
      PostRecordScreen(
          recordingSessionId = recordingSessionId,
          copyToClipboard = contentSharer::copyToClipboard,
          showShareUrlSheet = contentSharer::showShareUrlSheet,
          sendEmail = contentSharer::sendEmail,
          sendTextMessage = contentSharer::sendTextMessage,
          onClose = onClose,
      )
    }
  }
}
