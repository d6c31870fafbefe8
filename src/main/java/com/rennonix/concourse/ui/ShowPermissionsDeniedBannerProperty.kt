/*
 * Property reference that reads the boolean showPermissionsDeniedBanner from a ConcourseViewState
 * through its getShowPermissionsDeniedBanner getter, casting the receiver unchecked.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object ShowPermissionsDeniedBannerProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "showPermissionsDeniedBanner",
  "getShowPermissionsDeniedBanner()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).showPermissionsDeniedBanner
  }
}
