/*
 * Wraps the login-graph navigation callback and its options as a no-argument action.
 */
package com.rennonix.login.ui

import androidx.navigation.NavOptions

internal class NavigateToLoginGraphAction(
    private val navigateToLoginGraph: (NavOptions) -> Unit,
    private val navOptions: NavOptions
): () -> Unit{
    override fun invoke() {
        navigateToLoginGraph(navOptions)
    }
}
