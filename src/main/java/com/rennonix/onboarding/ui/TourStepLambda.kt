/*
 * Wraps a next callback so a composable slot can render NotificationsStep with it.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class TourStepLambda(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    NotificationsStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
