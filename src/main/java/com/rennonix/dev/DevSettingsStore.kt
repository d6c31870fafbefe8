package com.rennonix.dev

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The "dev" preferences: server override, staging token and the analytics-on-screen switch. The
 * Application sets the preferences in onCreate, before anything reads them.
 */
object DevSettingsStore {
  lateinit var devSettingsSharedPreferences: SharedPreferences

  /**
   * The stored environment id, or null when none was chosen.
   */
  val serverConfigOverride: String?
    get() = devSettingsSharedPreferences.getString("server_config_override", null)

  /**
   * A missing token reads as an empty string.
   */
  val stagingExceptionHeaderToken: String
    get() = devSettingsSharedPreferences.getString("staging_exception_header_token", null) ?: ""

  fun setAnalyticsToScreen(enabled: Boolean) {
    devSettingsSharedPreferences.edit(commit = true) { putBoolean("analytics_to_screen", enabled) }
  }
}
