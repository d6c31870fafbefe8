/*
 * Handles the watch-later deep-link processing route by redirecting once it enters composition.
 * With at least one user, it opens the concourse on its watch-later tab. Otherwise it opens login.
 * Both targets use the same inclusive pop-up options.
 */
package com.rennonix.app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.concourse.navigateToConcourse
import com.rennonix.concourse.ui.ConcourseTab
import com.rennonix.login.ui.navigateToLogin
import di.AppComponentProvider

class WatchLaterRouteContent(
    private val context: Context,
    private val navController: NavController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Remembered, so the component lookup happens once for this composition rather than on
        // every recomposition.
        val userManager = remember { AppComponentProvider.create(context).userManager }

        LaunchedEffect(Unit) {
            val routeId = "watch-later-deep-link-processing"
            // Remove this processing screen from the back stack when navigating away
            val navOptions = NavOptions.Builder()
                .setPopUpTo(routeId, true)
                .build()
            // Unlike the email-token route, no entry arguments are read here.
            if (userManager.hasUsers()) {
                navController.navigateToConcourse(ConcourseTab.WatchLater, navOptions = navOptions)
            } else {
                navController.navigateToLogin(navOptions)
            }
        }
    }
}
