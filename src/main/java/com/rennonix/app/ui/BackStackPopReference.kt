/*
 * Wraps one back-stack pop on the given controller as a no-argument callback.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController

class BackStackPopReference(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
