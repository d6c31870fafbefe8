/*
 * Route entry for verifying an email from a navigation argument. It reads the token from the back
 * stack entry, provides the dependencies' analytics logger through LocalAnalyticsLogger, and
 * renders the token-based content.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import analytics.LocalAnalyticsLogger
import com.rennonix.app.ui.currentDependencies
import com.rennonix.login.EmailVerificationDependencies

@Composable
fun VerifyEmailRoute(
    backStackEntry: NavBackStackEntry,
    openMailApp: () -> Unit,
    restartActivity: () -> Unit,
    navigateToSurvey: (NavOptions) -> Unit,
    navOptions: NavOptions,
) {
    // A missing arguments bundle or token makes checkNotNull throw IllegalStateException.
    val token = checkNotNull(backStackEntry.arguments?.getString("token"))

    val emailVerificationDependencies = currentDependencies() as EmailVerificationDependencies

    CompositionLocalProvider(
        LocalAnalyticsLogger provides emailVerificationDependencies.analyticsLogger(),
    ) {
        VerifyEmailContent(token, openMailApp, restartActivity, navigateToSurvey, navOptions)
    }
}
