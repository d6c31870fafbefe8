/*
 * Declares a suspending flag read and a suspending no-argument setter.
 */
package com.rennonix.preferences

public interface CaptionPreferences {
  public suspend fun getHasSeenRatePrompt(): Boolean

  public suspend fun setDisplayClosedCaptions()
}
