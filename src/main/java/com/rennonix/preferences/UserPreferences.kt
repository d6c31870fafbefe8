package com.rennonix.preferences

import com.rennonix.api.ConvertingFlow

interface UserPreferences {
  /**
   * Each emitted map holds preference values keyed by name strings.
   */
  fun getPreferencesApi(): ConvertingFlow<Map<String, Any?>>
  suspend fun updatePreference(key: String)
}
