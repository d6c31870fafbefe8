/*
 * A semantics block for the sign-out confirm button that marks its node as a heading.
 */
package com.rennonix.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

val signOutButtonSemantics = fun SemanticsPropertyReceiver.() {
    heading()
}
