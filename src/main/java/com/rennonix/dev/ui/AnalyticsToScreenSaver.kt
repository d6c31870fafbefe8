/*
 * Persists the dev-settings analytics-to-screen switch value, writing it synchronously with
 * commit() under the "analytics_to_screen" key.
 */
package com.rennonix.dev.ui

import com.rennonix.dev.DevSettingsStore

object AnalyticsToScreenSaver : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        with(DevSettingsStore.devSettingsSharedPreferences.edit()) {
            putBoolean("analytics_to_screen", isChecked)
            commit()
        }
    }
}
