/*
 * Declares suspending read and overwrite of the completed-recordings count.
 */
package com.rennonix.preferences

public interface RecordingCountPreferences {
  public suspend fun getRecordingsCompletedCountPreference(): Int

  public suspend fun setRecordingsCompletedCount(count: Int)
}
