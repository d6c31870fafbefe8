/*
 * Builds a SettingsViewModel from an initial NotificationsSettingsScreenViewState.
 */
package com.rennonix.settings

interface NotificationsSettingsScreenViewModelFactory {
    fun create(state: NotificationsSettingsScreenViewState): SettingsViewModel
}
