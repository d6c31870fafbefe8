/*
 * Composable entry route that draws nothing and redirects at once. It goes to the MyLooms
 * concourse tab when navigateToMyLooms is set, and otherwise to the "splash" route. In both cases
 * the "init" entry is popped inclusively, so pressing back from the destination does not return
 * here.
 */
package com.rennonix.app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.concourse.navigateToConcourse
import com.rennonix.concourse.ui.ConcourseTab
import di.AppComponentProvider

class InitialRouteComposable(
    private val navigateToMyLooms: Boolean,
    private val showRecordingError: Boolean,
    private val navController: NavController,
) {
    /**
     * Must match the name this route is registered under for the inclusive pop to remove this
     * entry.
     */
    private val routeName: String? = "init"

    @Composable
    fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        val user = AppComponentProvider.create(context).userManager.getCurrentUser()
        // remember fixes hasUser at first composition, so a later login or logout does not re-key
        // the effect; the effect body never reads it.
        val hasUser = remember { user != null }
        // Runs once for each distinct combination of keys; recomposing with the same values does
        // not navigate again.
        LaunchedEffect(navigateToMyLooms, showRecordingError, hasUser) {
            // The initial route is removed from the back stack when leaving it
            val navOptions = NavOptions.Builder()
                .setPopUpTo(routeName, true)
                .build()
            if (navigateToMyLooms) {
                // showRecordingError only reaches the concourse branch; the splash branch ignores
                // it.
                navController.navigateToConcourse(ConcourseTab.MyLooms, showRecordingError, navOptions)
            } else {
                navController.navigate("splash", navOptions)
            }
        }
    }
}
