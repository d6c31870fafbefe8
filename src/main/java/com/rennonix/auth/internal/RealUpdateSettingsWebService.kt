/*
 * Implements loadSettings by calling loomApi.updateSettings() and ignoring any result.
 */
package com.rennonix.auth.internal

import com.rennonix.api.LoomApi
import com.rennonix.auth.UserSettingsSource

class RealUpdateSettingsWebService(private val loomApi: LoomApi) :
  UserSettingsSource {
  override suspend fun loadSettings() {
    loomApi.updateSettings()
  }
}
