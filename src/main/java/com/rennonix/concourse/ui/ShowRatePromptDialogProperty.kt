/*
 * Property reference reading the boolean showRatePromptDialog from a ConcourseViewState; the
 * receiver cast throws for other types.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object ShowRatePromptDialogProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "showRatePromptDialog",
  "getShowRatePromptDialog()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).showRatePromptDialog
  }
}
