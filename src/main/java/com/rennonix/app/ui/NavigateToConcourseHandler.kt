/*
 * Exposes concourse navigation on the given controller as a function taking NavOptions, suited for
 * use by NavigateToConcourseAction.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.rennonix.concourse.navigateToConcourse

class NavigateToConcourseHandler(
    private val navController: NavHostController,
) : (NavOptions) -> Unit {
    override fun invoke(routeId: NavOptions) {
        navController.navigateToConcourse(navOptions = routeId)
    }
}
