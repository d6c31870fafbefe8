package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class SurveyStepLambda(
  private val onNext: () -> Unit,
) : @Composable Function0<Unit> {
  @Composable
  public override operator fun invoke() {
    // Wraps HomeStep as a composable slot and passes onNext through unchanged.
    HomeStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
