/*
 * Holds a shared semantics block that marks any node it is applied to as a heading.
 */
package com.rennonix.concourse.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal val FabSemanticsBlock: SemanticsPropertyReceiver.() -> Unit =
    { heading() }
