/*
 * A stateless composable slot that renders ControlsIllustration when invoked.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class HeaderLambda {
  @Composable
  operator fun invoke() {
    ControlsIllustration()  // com.rennonix.onboarding.ui
  }
}
