package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.settings.SettingsNavigator
import com.rennonix.settings.SettingsSubscreen

/**
 * Zero-argument callback that opens settings straight on the recording settings subscreen.
 */
class NavigateToRecordingSettingsAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        SettingsNavigator.navigateToSettings(
            navController = navController,
            subscreen = SettingsSubscreen.RecordingSettings,
        )
    }
}
