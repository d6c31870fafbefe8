/*
 * Declares suspending read and write of the recording countdown toggle.
 */
package com.rennonix.preferences

public interface CountdownPreferences {
  public suspend fun getShowRecordingCountdown(): Boolean

  public suspend fun setShowRecordingCountdown(enabled: Boolean)
}
