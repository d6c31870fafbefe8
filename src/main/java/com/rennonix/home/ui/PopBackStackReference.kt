/*
 * A no-argument callback that, when invoked, calls navigateUp on the held controller.
 */
package com.rennonix.home.ui

import androidx.navigation.NavHostController

class PopBackStackReference(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
