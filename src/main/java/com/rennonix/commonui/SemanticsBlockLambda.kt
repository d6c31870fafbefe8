/*
 * Marks the receiving semantics node as a heading, as a reusable semantics block object.
 */
package com.rennonix.commonui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.functions.Function1

object SemanticsBlockLambda : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(p1: SemanticsPropertyReceiver) {
    p1.heading()
  }
}
