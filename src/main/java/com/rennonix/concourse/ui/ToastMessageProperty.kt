/*
 * Property reference that reads toastMessage from a NotificationsState; its descriptor names a
 * String getter, and a receiver of any other type throws on the cast.
 */
package com.rennonix.concourse.ui

import com.rennonix.notificationslist.ui.NotificationsState
import kotlin.jvm.internal.PropertyReference1Impl

object ToastMessageProperty : PropertyReference1Impl(
  NotificationsState::class.java,
  "toastMessage",
  "getToastMessage()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as NotificationsState).toastMessage
  }
}
