/*
 * Wraps a next callback so a composable slot can render WelcomeStep with it.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class ContinueLambda(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    WelcomeStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
