/*
 * Property reference that reads hideNotificationDetailsBottomSheet, a boolean per its descriptor,
 * from a NotificationsState.
 */
package com.rennonix.concourse.ui

import com.rennonix.notificationslist.ui.NotificationsState
import kotlin.jvm.internal.PropertyReference1Impl

object HideNotificationDetailsBottomSheetProperty : PropertyReference1Impl(
  NotificationsState::class.java,
  "hideNotificationDetailsBottomSheet",
  "getHideNotificationDetailsBottomSheet()Z",
  0,
) {
  /**
   * The cast fails with ClassCastException for any receiver that is not a NotificationsState.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as NotificationsState).hideNotificationDetailsBottomSheet
  }
}
