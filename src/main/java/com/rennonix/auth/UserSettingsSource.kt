/*
 * Contract for loading user settings as a suspending call that returns nothing.
 */
package com.rennonix.auth

interface UserSettingsSource {
    suspend fun loadSettings()
}
