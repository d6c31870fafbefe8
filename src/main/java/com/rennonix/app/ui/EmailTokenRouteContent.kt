/*
 * Handles the email-token deep-link processing route by redirecting once it enters composition.
 * With at least one user, it navigates to the verification route carrying the token. Otherwise it
 * navigates to login. Both targets use the same inclusive pop-up options.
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
import com.rennonix.login.ui.navigateToLogin
import di.AppComponentProvider

class EmailTokenRouteContent(
    private val context: Context,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        val userManager = remember { AppComponentProvider.create(context).userManager }

        // Keyed on Unit, so the redirect runs once per entry into composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            val routeId = "email-token-verification-deep-link-processing"
            // Remove this processing screen from the back stack when navigating away
            val navOptions = NavOptions.Builder()
                .setPopUpTo(routeId, true)
                .build()
            if (userManager.hasUsers()) {
                // A null arguments bundle throws, and a missing token ends the effect with no
                // navigation.
                val token = checkNotNull(entry.arguments).getString("token") ?: return@LaunchedEffect
                navController.navigate("email-token-verification/$token", navOptions)
            } else {
                navController.navigateToLogin(navOptions)
            }
        }
    }
}
