/*
 * Contract an implementer fulfils by supplying two view-model factories, an analytics logger and
 * user preferences for settings code.
 */
package com.rennonix.settings

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.preferences.UserPreferences

interface SettingsDependencies {

    val settingsState: NotificationsSettingsScreenViewModelFactory
    val settingsActions: MainSettingsViewModelFactory

    val analyticsLogger: AnalyticsLogger

    val userPreferences: UserPreferences
}
