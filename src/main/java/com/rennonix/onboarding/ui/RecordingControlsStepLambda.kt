/*
 * Wraps a next callback so a composable slot can render RecordingControlsStep with it.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class RecordingControlsStepLambda(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    RecordingControlsStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
