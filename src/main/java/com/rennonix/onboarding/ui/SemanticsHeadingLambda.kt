package com.rennonix.onboarding.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private class SemanticsHeadingLambda : Function1<SemanticsPropertyReceiver, Unit> {
  public override operator fun invoke(semantics: SemanticsPropertyReceiver) {
    // Heading is assigned Unit directly, then once more through heading().
    semantics[SemanticsProperties.Heading] = Unit
    semantics.heading()
  }
}
