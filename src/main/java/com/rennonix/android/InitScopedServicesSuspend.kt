package com.rennonix.android

/**
 * Removes every user from the application-wide session.
 */
suspend fun LoomApplication.initScopedServicesSuspend() {
  val appComponent = LoomApplication.applicationServices
  appComponent.userSession.removeAllUsers()
}
