/*
 * Builds the main settings destination, passing help and restart callbacks straight through and
 * turning one NavController into actions for the notification, recording and developer settings
 * screens.
 */
package com.rennonix.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class NotificationSettingsScreenRoute(
  private val showHelp: () -> Unit,
  private val restartActivity: () -> Unit,
  private val navController: NavController
) {
  @Composable
  fun AnimatedContentScope.Content(
    backstackEntry: NavBackStackEntry
  ) {
    MainSettingsScreen(
      onShowHelp = showHelp,
      navigateToNotificationPreferences = NavigateToNotifications(navController),
      navigateToRecordingPreferences = NavigateToRecording(navController),
      restartActivity = restartActivity,
      onShowUserDevSettings = NavigateToDevSettings(navController)
    )
  }
}
