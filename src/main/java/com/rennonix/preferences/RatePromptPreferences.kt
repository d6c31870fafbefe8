/*
 * Declares a suspending flag read and a suspending no-argument setter.
 */
package com.rennonix.preferences

public interface RatePromptPreferences {
  public suspend fun getHasSeenViewerOnlyBanner(): Boolean

  public suspend fun setHasSeenRatePrompt()
}
