/*
 * Wraps the segmentation survey navigation callback and its options as a no-argument action.
 */
package com.rennonix.login.ui

import androidx.navigation.NavOptions

internal class NavigateToSegmentationSurveyAction(
    private val navigateToSegmentationSurvey: (NavOptions) -> Unit,
    private val navOptions: NavOptions
): () -> Unit{
    override fun invoke() {
        navigateToSegmentationSurvey(navOptions)
    }
}
