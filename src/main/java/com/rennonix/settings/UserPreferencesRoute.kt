/*
 * Shows the recording settings screen as a navigation destination, handing it the user preferences
 * given at construction.
 */
package com.rennonix.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.rennonix.preferences.UserPreferences

internal class UserPreferencesRoute(
  private val userPreferences: UserPreferences
) {
  @Composable
  fun AnimatedContentScope.Content(
    backstackEntry: NavBackStackEntry
  ) {
    RecordingSettingsScreen(userPreferences)
  }
}
