package com.rennonix.onboarding.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2

private class SemanticsHeadingLambda : Function1<SemanticsPropertyReceiver, Unit> {
  public override operator fun invoke(semantics: SemanticsPropertyReceiver) {
    // The property is assigned Unit before the same receiver is passed on below.
    semantics[SemanticsProperties.r] = Unit
    y_2.a(semantics)
  }
}
