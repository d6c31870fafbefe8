/*
 * Lists the settings subscreens, each with a string resource id for its title; values travel as
 * Serializable navigation arguments.
 */
package com.rennonix.settings

import androidx.annotation.StringRes
import com.rennonix.android.R

enum class SettingsSubscreen(
    @StringRes internal val title: Int,
) {
    MainSettings(R.string.settings_menu_item_title),
    NotificationsSettings(R.string.notifications_settings_title),
    RecordingSettings(R.string.recording_settings_title),
    DevSettings(R.string.debug_preference),
}
