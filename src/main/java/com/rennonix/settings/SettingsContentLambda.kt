/*
 * Composable callable that renders SettingsScreen with the callbacks and starting subscreen
 * supplied at construction. Each invocation reads dependencies.userPreferences anew, so the screen
 * receives whatever instance the dependencies hold at that moment.
 */
package com.rennonix.settings

import androidx.compose.runtime.Composable

class SettingsContentLambda(
    private val dependencies: SettingsDependencies,
    private val showHelp: () -> Unit,
    private val restartActivity: () -> Unit,
    private val showNotificationHelpCenterArticle: () -> Unit,
    private val close: () -> Unit,
    private val initialScreen: SettingsSubscreen
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingsScreen(
            userPreferences = dependencies.userPreferences,
            showHelp = showHelp,
            restartActivity = restartActivity,
            showNotificationHelpCenterArticle = showNotificationHelpCenterArticle,
            close = close,
            initialSubscreen = initialScreen
        )
    }
}
