/*
 * A semantics block for the delete-account confirm button that marks its node as a heading.
 */
package com.rennonix.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

val deleteAccountButtonSemantics = fun SemanticsPropertyReceiver.() {
    heading()
}
