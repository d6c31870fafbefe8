/*
 * Composable content for the segmentation destination. It reads the current dependencies, provides
 * their analytics logger, and renders the survey through OnboardingContentLambda using the stored
 * Concourse navigation and options.
 */
package com.rennonix.onboarding.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import com.rennonix.onboarding.OnboardingDependencies
import analytics.LocalAnalyticsLogger
import com.rennonix.app.ui.currentDependencies

internal class SegmentationRouteContent(
  private val navigateToConcourse: (NavOptions) -> Unit,
  private val navOptions: NavOptions,
) {
  @Composable
  operator fun invoke(
    animatedContentScope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The cast throws ClassCastException if the current dependencies are not
    // OnboardingDependencies.
    val dependencies: OnboardingDependencies = currentDependencies() as OnboardingDependencies
    // Analytics are provided around the content, so everything inside the survey reads these
    // dependencies' analytics through LocalAnalyticsLogger.
    CompositionLocalProvider(
      LocalAnalyticsLogger provides dependencies.analytics,
    ) {
      // A new content lambda is built on each composition and invoked right away, inside the
      // provider's scope.
      OnboardingContentLambda(
        dependencies = dependencies,
        navigateToConcourse = navigateToConcourse,
        navOptions = navOptions,
      )()
    }
  }
}
