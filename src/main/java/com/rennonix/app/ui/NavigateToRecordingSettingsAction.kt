/*
 * Opens settings on the given controller at the recording settings subscreen, as a no-argument
 * callback. No navigation options are passed.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.settings.SettingsSubscreen
import com.rennonix.settings.navigateToSettings

class NavigateToRecordingSettingsAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToSettings(
            startScreen = SettingsSubscreen.RecordingSettings,
        )
    }
}
