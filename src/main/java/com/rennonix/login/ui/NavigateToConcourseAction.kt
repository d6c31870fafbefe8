/*
 * Wraps the concourse navigation callback and its options as a no-argument action.
 */
package com.rennonix.login.ui

import androidx.navigation.NavOptions

internal class NavigateToConcourseAction(
    private val navigateToConcourse: (NavOptions) -> Unit,
    private val navOptions: NavOptions

): () -> Unit{
    override fun invoke() {
        navigateToConcourse(navOptions)
    }
}
