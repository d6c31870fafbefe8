/*
 * Property reference that reads snackbarMessage from a ConcourseViewState; its descriptor names a
 * getter returning a String.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object SnackbarMessageProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "snackbarMessage",
  "getSnackbarMessage()Ljava/lang/String;",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).snackbarMessage
  }
}
