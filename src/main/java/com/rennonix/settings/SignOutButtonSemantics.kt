package com.rennonix.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2

/**
 * Semantics for the sign-out confirm text, applied without merging descendants.
 */
val signOutButtonSemantics = fun SemanticsPropertyReceiver.() {
    y_2.a(this)
}
