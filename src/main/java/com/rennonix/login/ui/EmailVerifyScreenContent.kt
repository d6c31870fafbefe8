/*
 * Adapts the route callbacks for the verification screen, binding navOptions into the survey
 * callback so the screen receives a no-argument action.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions

@Composable
internal fun EmailVerificationScreenContent(
    openMailApp: () -> Unit,
    restartActivity: () -> Unit,
    navigateToSurvey: (NavOptions) -> Unit,
    navOptions: NavOptions,
) {
    EmailVerificationScreen(
        openMailApp = openMailApp,
        navigateToSurvey = navigateToSurvey.SurveyNavAction(navOptions),
        restartActivity = restartActivity,
    )
}
