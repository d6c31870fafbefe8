package com.rennonix.home.ui

/**
 * Each call passes the fixed route "offline-screen" and null to the held controller.
 */
class OfflineNavAction(private val navController: androidx.navigation.j) : () -> Unit {
    override fun invoke() {
        navController.p("offline-screen", null)
    }
}
