/*
 * Property reference reading isRecordingInProgress from a ConcourseViewState; its descriptor uses
 * the is prefix, not get, for this boolean.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object IsRecordingInProgressProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "isRecordingInProgress",
  "isRecordingInProgress()Z",
  0,
) {
  /**
   * The unchecked cast throws for receivers of another type.
   */
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).isRecordingInProgress
  }
}
