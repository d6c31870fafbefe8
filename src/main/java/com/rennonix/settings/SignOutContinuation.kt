/*
 * Signs out through both services, drops the current user, then flags restartActivity.
 */
package com.rennonix.settings

suspend fun MainSettingsViewModel.signOut() {
  logoutWebService.loadSettings()
  authService.signOut(userProfile.id)

  removeCurrentUser()
  setState {
    this.copy(restartActivity = true)
  }
}
