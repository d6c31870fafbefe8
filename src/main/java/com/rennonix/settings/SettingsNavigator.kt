/*
 * Opens the settings deep link with the starting subscreen stored under "initialSubscreen", the
 * key SettingsScreenComposable reads; the default is MainSettings.
 */
package com.rennonix.settings

import androidx.navigation.NavController
import androidx.core.os.bundleOf
import app.navigation.links.navigateToDeepLink

fun NavController.navigateToSettings(
    startScreen: SettingsSubscreen = SettingsSubscreen.MainSettings,
) {
    navigateToDeepLink(
        deepLink = "settings",
        bundle = bundleOf("initialSubscreen" to startScreen),
        null,
    )
}
