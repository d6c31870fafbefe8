/*
 * Callback that navigates the given NavController to the "watch-later-screen" route with no
 * navigation options.
 */
package com.rennonix.home.ui

class WatchLaterNavAction(private val navController: androidx.navigation.NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("watch-later-screen", null as androidx.navigation.NavOptions?)
    }
}
