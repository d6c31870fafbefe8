/*
 * Semantics block that gives each notification list row a fixed test tag, so UI tests can find the
 * rows.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object NotificationListItemSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.testTag = "NOTIFICATION_LIST_ITEM"
  }
}
