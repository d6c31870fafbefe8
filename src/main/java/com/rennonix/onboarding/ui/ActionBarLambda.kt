/*
 * Wraps a next callback so a composable slot can render RecordAndShareStep with it.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class ActionBarLambda(
  private val onNext: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    RecordAndShareStep(onNext = onNext)  // com.rennonix.onboarding.ui
  }
}
