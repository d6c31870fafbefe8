/*
 * Navigation destination content for the recording deck. When invoked with a back stack entry, it
 * reads RecordingDeckNavArgs from the entry's arguments and resolves RecordingUiDependencies from
 * the current context. It then renders RecordingDeckScreenContent inside analytics and
 * image-loader composition locals. The four constructor callbacks and a composition-scoped
 * coroutine scope are passed straight through to that content.
 */
package com.rennonix.recording.ui

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import analytics.LocalAnalyticsLogger
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.app.ui.NavigateToRecordingSettingsAction

class RecordingDeckDestination(
  private val onClose: () -> Unit,
  private val navigateToMyLooms: () -> Unit,
  private val showRecorderSettings: NavigateToRecordingSettingsAction,
  private val navigateToPostRecordScreen: NavigateToPostRecord,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // checkNotNull throws IllegalStateException when the arguments bundle or the parcelable under
    // this key is missing.
    val args =
      checkNotNull(
        backStackEntry.arguments?.let {
          // API 33 and up use the class-typed getParcelable overload; older versions fall back to
          // the deprecated generic one.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable(
              "recordingDeckNavArgs",
              RecordingDeckNavArgs::class.java,
            )
          } else {
            @Suppress("DEPRECATION")
            it.getParcelable<RecordingDeckNavArgs>(
              "recordingDeckNavArgs",
            )
          }
        },
      )
    // This cast throws at runtime if the current dependencies are not RecordingUiDependencies.
    val context = LocalContext.current
    // Keyed on context, so the lookup runs again only when the context changes.
    val dependencies = remember(context) { ComposeUtils.dependencies<RecordingUiDependencies>(context) }
    // This scope is cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The screen content and its children read analytics and the image loader from these locals.
    CompositionLocalProvider(
      LocalAnalyticsLogger provides dependencies.analytics,
      LocalImageLoader provides dependencies.imageLoader,
    ) {
      // The trailing () invokes the content object built from these arguments.
      RecordingDeckScreenContent(
        backStackEntry = backStackEntry,
        recordingDeckNavArgs = args,
        onClose = onClose,
        navigateToMyLooms = navigateToMyLooms,
        showRecorderSettings = showRecorderSettings,
        coroutineScope = coroutineScope,
        navigateToPostRecordScreen = navigateToPostRecordScreen,
      )()
    }
  }
}
