/*
 * A semantics block that tags the dismiss overlay node as DISMISS_OVERLAY, so tests can find that
 * node by its tag.
 */
package com.rennonix.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private class DismissOverlaySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
  public override operator fun invoke(it: SemanticsPropertyReceiver) {
    it.testTag = "DISMISS_OVERLAY"
  }
}
