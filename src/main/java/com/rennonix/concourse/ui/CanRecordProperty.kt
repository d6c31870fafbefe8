/*
 * Property reference that reads canRecord from a ConcourseViewState; the descriptor
 * getCanRecord()Z names a getter returning a boolean.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object CanRecordProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "canRecord",
  "getCanRecord()Z",
  0,
) {
  /**
   * The receiver is cast directly, so passing anything other than a ConcourseViewState throws
   * ClassCastException.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).canRecord
  }
}
