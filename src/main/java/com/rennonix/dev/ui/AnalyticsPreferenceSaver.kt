/*
 * Persists a checked flag under the analytics_to_screen key in the dev settings preferences.
 */
package com.rennonix.dev.ui

import com.rennonix.dev.DevSettingsStore

internal object AnalyticsPreferenceSaver : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val editor = DevSettingsStore.devSettingsSharedPreferences.edit()
        editor.putBoolean("analytics_to_screen", checked)
        // commit writes on the calling thread, and its result is ignored.
        editor.commit()
    }
}
