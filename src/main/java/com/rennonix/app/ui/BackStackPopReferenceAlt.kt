/*
 * Pops the controller's back stack once each time this callback is invoked.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController

class BackStackPopReferenceAlt(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
