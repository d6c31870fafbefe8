/*
 * A shared semantics block that removes the element it is applied to from the accessibility tree.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility

internal val SemanticsHiddenLambda: (SemanticsPropertyReceiver.() -> Unit) = { hideFromAccessibility() }
