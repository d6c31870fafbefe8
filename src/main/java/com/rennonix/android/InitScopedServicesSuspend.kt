package com.rennonix.android

/**
 * Loads the stored users into the application-wide session and picks the active one.
 */
suspend fun LoomApplication.initScopedServicesSuspend() {
  val appComponent = LoomApplication.applicationServices
  appComponent.userSession.loadUsers()
}
