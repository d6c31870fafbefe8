/*
 * Renders the verification screen with a token, wrapping the survey and restart callbacks in new
 * lambdas before passing them on.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions

@Composable
internal fun VerifyEmailContent(
    token: String,
    openMailApp: () -> Unit,
    restartActivity: () -> Unit,
    navigateToSurvey: (NavOptions) -> Unit,
    navOptions: NavOptions,
) {
    EmailVerificationScreen(
        token = token,
        openMailApp = openMailApp,
        navigateToSurvey = SurveyNavLambda(navigateToSurvey, navOptions),
        restartActivity = RestartActivityLambda(restartActivity),
    )
}
