/*
 * Provides the email-verification dependencies' analytics logger to the composition below, then
 * renders the verification content with the caller's navigation callbacks passed through
 * unchanged.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavOptions
import analytics.LocalAnalyticsLogger
import com.rennonix.app.ui.currentDependencies
import com.rennonix.login.EmailVerificationDependencies

@Composable
internal fun EmailVerifyRoute(
    openMailApp: () -> Unit,
    restartActivity: () -> Unit,
    navigateToSurvey: (NavOptions) -> Unit,
    navOptions: NavOptions,
) {
    // The cast throws ClassCastException unless the current dependencies implement
    // EmailVerificationDependencies.
    val emailVerificationDependencies = currentDependencies() as EmailVerificationDependencies
    CompositionLocalProvider(
        LocalAnalyticsLogger provides emailVerificationDependencies.analyticsLogger(),
    ) {
        EmailVerificationScreenContent(openMailApp, restartActivity, navigateToSurvey, navOptions)
    }
}
