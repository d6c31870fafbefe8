/*
 * Wraps a NavHostController as a no-argument callback that calls navigateUp on it.
 */
package com.rennonix.home.ui

import androidx.navigation.NavHostController

class NavigateBackReference(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
