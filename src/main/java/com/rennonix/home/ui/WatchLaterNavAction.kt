package com.rennonix.home.ui

/**
 * Each call passes the fixed route "watch-later-screen" and null to the held controller.
 */
class WatchLaterNavAction(private val navController: androidx.navigation.j) : () -> Unit {
    override fun invoke() {
        navController.p("watch-later-screen", null)
    }
}
