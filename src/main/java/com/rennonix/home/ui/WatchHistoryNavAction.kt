package com.rennonix.home.ui

/**
 * Each call passes the fixed route "watch-history-screen" and null to the held controller.
 */
class WatchHistoryNavAction(private val navController: androidx.navigation.j) : () -> Unit {
    override fun invoke() {
        navController.p("watch-history-screen", null)
    }
}
