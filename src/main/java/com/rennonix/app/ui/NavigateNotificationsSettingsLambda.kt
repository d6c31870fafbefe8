/*
 * No-argument action that opens settings directly on its NotificationsSettings subscreen through
 * the given NavHostController.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.settings.SettingsSubscreen
import com.rennonix.settings.navigateToSettings

class NavigateNotificationsSettingsLambda(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        navController.navigateToSettings(SettingsSubscreen.NotificationsSettings)
    }
}
