package storage

/**
 * The signed-in user's stored settings, under the name the older settings screen imports them by.
 */
typealias SettingsStore = com.rennonix.preferences.UserPreferences
