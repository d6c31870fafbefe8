/*
 * Property reference that reads notificationDetailsBottomSheetViewState from a NotificationsState;
 * the descriptor names a getter returning a NotificationDetailsBottomSheetViewState.
 */
package com.rennonix.concourse.ui

import com.rennonix.notificationslist.ui.NotificationsState
import kotlin.jvm.internal.PropertyReference1Impl

object NotificationDetailsBottomSheetViewStateProperty : PropertyReference1Impl(
  NotificationsState::class.java,
  "notificationDetailsBottomSheetViewState",
  "getNotificationDetailsBottomSheetViewState()Lcom/rennonix/notificationslist/ui/NotificationDetailsBottomSheetViewState;",
  0,
) {
  /**
   * The value is returned as Any?, so callers must cast it back; a receiver that is not a
   * NotificationsState throws ClassCastException.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as NotificationsState).notificationDetailsBottomSheetViewState
  }
}
