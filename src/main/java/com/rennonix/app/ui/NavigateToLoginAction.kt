/*
 * Binds a login navigation function to fixed options so that it runs as a no-argument callback.
 */
package com.rennonix.app.ui

import androidx.navigation.NavOptions

class NavigateToLoginAction(
    private val navigateToLogin: (NavOptions) -> Unit,
    private val navOptions: NavOptions,
) : () -> Unit {
    override fun invoke() {
        navigateToLogin(navOptions)
    }
}
