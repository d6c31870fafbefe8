/*
 * Declares a suspending flag read and a suspending no-argument setter.
 */
package com.rennonix.preferences

public interface BannerPreferences {
  public suspend fun getHasSeenOnboardingTour(): Boolean

  public suspend fun setHasSeenViewerOnlyBanner()
}
