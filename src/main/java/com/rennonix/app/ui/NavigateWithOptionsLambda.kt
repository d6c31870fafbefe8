/*
 * Navigates to the concourse with caller-supplied NavOptions, leaving every other
 * navigateToConcourse parameter at its default.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.rennonix.concourse.navigateToConcourse

class NavigateWithOptionsLambda(private val navController: NavHostController) : (NavOptions) -> Unit {

    override fun invoke(navOptions: NavOptions) {
        navController.navigateToConcourse(navOptions = navOptions)
    }
}
