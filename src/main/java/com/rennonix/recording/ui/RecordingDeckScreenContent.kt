/*
 * Renders the recording deck at full size for one navigation destination and hands over the back
 * stack entry as its scope.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.fillMaxSize
import kotlinx.coroutines.CoroutineScope

class RecordingDeckScreenContent(
  private val backStackEntry: NavBackStackEntry,
  private val recordingDeckNavArgs: RecordingDeckNavArgs,
  private val onClose: () -> Unit,
  private val navigateToMyLooms: () -> Unit,
  private val showRecorderSettings: () -> Unit,
  private val coroutineScope: CoroutineScope,
  private val navigateToPostRecordScreen: (String) -> Unit
) {
  @Composable
  operator fun invoke() {
    // Each navigation request is launched on coroutineScope instead of running directly, and every
    // invocation builds a new wrapper. showRecorderSettings is passed on as showRecordingSettings.
    RecordingDeck(
      scope = backStackEntry,
      navArgs = recordingDeckNavArgs,
      onClose = onClose,
      navigateToMyLooms = navigateToMyLooms,
      navigateToPostRecordScreen = LaunchPostRecordNavigationLambda(
        coroutineScope,
        navigateToPostRecordScreen
      ),
      showRecordingSettings = showRecorderSettings,
      modifier = Modifier.fillMaxSize()
    )
  }
}
