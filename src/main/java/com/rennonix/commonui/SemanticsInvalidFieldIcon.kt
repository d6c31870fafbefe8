/*
 * Reusable semantics block giving a node a fixed test tag so UI tests can find it.
 */
package com.rennonix.commonui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val SemanticsInvalidFieldIcon: SemanticsPropertyReceiver.() -> Unit = {
    testTag = "INVALID_FIELD_ICON"
}
