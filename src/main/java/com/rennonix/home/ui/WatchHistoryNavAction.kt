/*
 * Callback that navigates the given NavController to the "watch-history-screen" route with no
 * navigation options.
 */
package com.rennonix.home.ui

class WatchHistoryNavAction(private val navController: androidx.navigation.NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("watch-history-screen", null as androidx.navigation.NavOptions?)
    }
}
