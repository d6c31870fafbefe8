package com.rennonix.commonui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2
import kotlin.jvm.functions.Function1

/**
 * It holds no state, so one shared instance serves every caller.
 */
object SemanticsBlockLambda : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(p1: SemanticsPropertyReceiver) {
    y_2.a(p1)
  }
}
