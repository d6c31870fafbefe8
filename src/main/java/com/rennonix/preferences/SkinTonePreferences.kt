/*
 * Declares suspending set, get and clear of the stored skin tone.
 */
package com.rennonix.preferences

public interface SkinTonePreferences {
  public suspend fun setSkinTone(skinTone: String)

  public suspend fun getSkinTone(): String

  public suspend fun clearSkinTonePreference()
}
