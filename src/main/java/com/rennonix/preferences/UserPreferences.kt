package com.rennonix.preferences

import kotlinx.coroutines.flow.Flow

/**
 * Every preference group, plus the debug view and reset of single preferences.
 */
interface UserPreferences : UserPreferences2 {
  /**
   * Each emitted map holds preference values keyed by name strings.
   */
  fun getPreferencesApi(): Flow<Map<String, Any?>>
  suspend fun debugClearPreference(name: String)
}
