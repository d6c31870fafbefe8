/*
 * Supplies the composable content for the settings navigation destination. It reads the starting
 * subscreen from the back stack entry's arguments. It renders SettingsScreen with the callbacks
 * given to the constructor. The analytics logger from the app's settings dependencies is provided
 * as a composition local for everything inside.
 */
package com.rennonix.settings

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import analytics.LocalAnalyticsLogger
import com.rennonix.app.ui.appComponent

internal class SettingsScreenComposable(
    val showHelp: () -> Unit,
    val restartActivity: () -> Unit,
    val showNotificationHelpCenterArticle: () -> Unit,
    val close: () -> Unit,
) {
    /**
     * checkNotNull throws IllegalStateException if the entry carries no arguments, and the app
     * component cast throws if it is not SettingsDependencies.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val settingsDeps = LocalContext.current.appComponent() as SettingsDependencies

        val arguments = checkNotNull(backStackEntry.arguments)
        // The typed lookup only exists from API 33 on.
        @Suppress("DEPRECATION")
        val startingSubscreen =
            (if (Build.VERSION.SDK_INT >= 33) {
                // A missing key yields null, which falls back to MainSettings.
                arguments.getSerializable("initialSubscreen", SettingsSubscreen::class.java)
            } else {
                arguments.getSerializable("initialSubscreen")
            }) as SettingsSubscreen? ?: SettingsSubscreen.MainSettings

        CompositionLocalProvider(
            LocalAnalyticsLogger provides settingsDeps.analyticsLogger
        ) {
            SettingsScreen(
                userPreferences = settingsDeps.userPreferences,
                showHelp = showHelp,
                restartActivity = restartActivity,
                showNotificationHelpCenterArticle = showNotificationHelpCenterArticle,
                close = close,
                initialSubscreen = startingSubscreen,
            )
        }
    }
}
