/*
 * Renders the notification settings screen as a navigation destination, passing it the callback
 * that opens the help center article.
 */
package com.rennonix.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class NotificationHelpRoute(
  private val showNotificationHelpCenterArticle: () -> Unit
) {
  @Composable
  fun AnimatedContentScope.Content(
    backstackEntry: NavBackStackEntry
  ) {
    NotificationSettingsScreen(
      showNotificationHelpCenterArticle = showNotificationHelpCenterArticle
    )
  }
}
