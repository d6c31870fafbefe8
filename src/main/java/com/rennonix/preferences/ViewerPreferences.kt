/*
 * Declares a suspending captions flag read and a boolean setter.
 */
package com.rennonix.preferences

public interface ViewerPreferences {
  public suspend fun displayClosedCaptionsPreference(): Boolean

  public suspend fun setHasSeenGuidedTour(value: Boolean)
}
