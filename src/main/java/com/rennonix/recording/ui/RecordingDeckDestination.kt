package com.rennonix.recording.ui

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import com.rennonix.app.ui.NavigateToMyLoomsAction
import com.rennonix.app.ui.NavigateToRecordingSettingsAction
import di.LocalAnalytics
import di.LocalFeatureFlags
import di.currentDependencies

class RecordingDeckDestination(
  private val onClose: NavigateToMyLoomsAction,
  private val navigateToMyLooms: NavigateToMyLoomsAction,
  private val showRecorderSettings: NavigateToRecordingSettingsAction,
  private val navigateToPostRecordScreen: NavigateToPostRecord,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The arguments bundle must hold the nav args under this key; checkNotNull throws if the
    // bundle or the value is missing.
    val args =
      checkNotNull(
        backStackEntry.arguments?.let {
          // The typed getParcelable overload exists only from Android 13; older releases need the
          // deprecated one.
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
    // This cast throws at runtime if the current dependencies are not RecordingDependencies.
    val dependencies = currentDependencies() as RecordingDependencies
    val coroutineScope = rememberCoroutineScope()
    // The screen content and its children read analytics and feature flags from these locals.
    CompositionLocalProvider(
      LocalAnalytics provides dependencies.analytics,
      LocalFeatureFlags provides dependencies.featureFlags,
    ) {
      RecordingDeckScreenContent(
        backStackEntry = backStackEntry,
        args = args,
        onClose = onClose,
        navigateToMyLooms = navigateToMyLooms,
        showRecorderSettings = showRecorderSettings,
        coroutineScope = coroutineScope,
        navigateToPostRecordScreen = navigateToPostRecordScreen,
      )
    }
  }
}
