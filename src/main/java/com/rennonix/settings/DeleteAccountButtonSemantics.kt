package com.rennonix.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2

/**
 * Semantics for the delete-account confirm text, applied without merging descendants.
 */
val deleteAccountButtonSemantics = fun SemanticsPropertyReceiver.() {
    y_2.a(this)
}
