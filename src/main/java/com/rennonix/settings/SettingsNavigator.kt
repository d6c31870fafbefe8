package com.rennonix.settings

import androidx.navigation.j
import links.navigateToDeepLink

fun j.navigateToSettings(
    startScreen: SettingsSubscreen = SettingsSubscreen.MainSettings,
) {
    // The "initialSubscreen" key must match the one read in SettingsScreenComposable.
    navigateToDeepLink(
        linkValue = "settings",
        destinationArguments = listOf("initialSubscreen" to startScreen),
        null,
    )
}
