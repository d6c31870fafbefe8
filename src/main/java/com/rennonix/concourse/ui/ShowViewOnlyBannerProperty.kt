/*
 * Property reference reading the boolean showViewOnlyBanner from a ConcourseViewState; the
 * receiver cast throws for other types.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.PropertyReference1Impl

object ShowViewOnlyBannerProperty : PropertyReference1Impl(
  ConcourseViewState::class.java,
  "showViewOnlyBanner",
  "getShowViewOnlyBanner()Z",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ConcourseViewState).showViewOnlyBanner
  }
}
