/*
 * Returns a no-argument lambda that calls navigateToSurvey with the captured navOptions each time.
 */
package com.rennonix.login.ui

import androidx.navigation.NavOptions

internal fun SurveyNavLambda(
    navigateToSurvey: (NavOptions) -> Unit,
    navOptions: NavOptions,
): () -> Unit {
    return { navigateToSurvey(navOptions) }
}
