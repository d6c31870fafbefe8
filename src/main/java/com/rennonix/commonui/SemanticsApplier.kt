/*
 * Reusable semantics block that marks a node as a heading for accessibility services.
 */
package com.rennonix.commonui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal val SemanticsApplier: SemanticsPropertyReceiver.() -> Unit = {
    heading()
}
