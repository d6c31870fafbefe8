/*
 * Binds a concourse navigation function to fixed options so that it can run as a no-argument
 * callback.
 */
package com.rennonix.app.ui

import androidx.navigation.NavOptions

class NavigateToConcourseAction(
    private val navigateToConcourse: (NavOptions) -> Unit,
    private val navOptions: NavOptions,
) : () -> Unit {
    override fun invoke() {
        navigateToConcourse(navOptions)
    }
}
