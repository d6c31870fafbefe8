/*
 * Adapts a NavHostController into a plain callback that calls navigateUp when invoked.
 */
package com.rennonix.home.ui

import androidx.navigation.NavHostController

class NavigateUpReference(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
