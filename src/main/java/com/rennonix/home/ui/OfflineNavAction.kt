/*
 * Callback that navigates the given NavController to the "offline-screen" route with no navigation
 * options.
 */
package com.rennonix.home.ui

class OfflineNavAction(private val navController: androidx.navigation.NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("offline-screen", null as androidx.navigation.NavOptions?)
    }
}
