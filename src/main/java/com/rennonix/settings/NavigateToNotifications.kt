package com.rennonix.settings

import androidx.navigation.NavHostController

/**
 * The route must match the NavHost destination and the SettingsSubscreen name.
 */
internal class NavigateToNotifications(
  val navController: NavHostController
) : () -> Unit {
  override fun invoke(): Unit = navController.navigate("NotificationsSettings")
}
