/*
 * Wraps a next callback so a composable slot can render HomeStep with it.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class SurveyStepLambda(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    HomeStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
