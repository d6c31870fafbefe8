package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions
import com.rennonix.onboarding.OnboardingDependencies

internal class OnboardingContentLambda(
  private val dependencies: OnboardingDependencies,
  private val navigateToConcourse: (NavOptions) -> Unit,
  private val navOptions: NavOptions,
) {
  @Composable
  operator fun invoke() {
    // onComplete is bound to Concourse navigation with the fixed navOptions. A new action
    // object is built on every recomposition.
    ShowSurvey(  // com.rennonix.onboarding.ui
      segmentationSurveyRepository = dependencies.surveyRepository,
      userLifecycleScope = dependencies.dispatcher,
      onComplete = NavigateToConcourseAction(
        navigateToConcourse = navigateToConcourse,
        navOptions = navOptions,
      ),
    )
  }
}
