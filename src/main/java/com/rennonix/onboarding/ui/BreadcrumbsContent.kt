/*
 * Renders the onboarding breadcrumbs as progress dots, passing the modifier, dot count and
 * nullable selected index unchanged to ProgressDots.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The content for the breadcrumbs section.
 */
@Composable
internal fun BreadcrumbsContent(
    modifier: Modifier = Modifier,
    numberOfBreadcrumbs: Int,
    selectedIndex: Int?
) {
    ProgressDots(modifier, numberOfBreadcrumbs, selectedIndex)
}
