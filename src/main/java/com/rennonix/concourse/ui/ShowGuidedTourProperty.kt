/*
 * Property reference reading the boolean showGuidedTour from a ConcourseViewState; a receiver of
 * another type throws on the cast.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object ShowGuidedTourProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "showGuidedTour",
  "getShowGuidedTour()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).showGuidedTour
  }
}
