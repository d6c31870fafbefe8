/*
 * Declares a suspending tips flag read and a no-argument setter.
 */
package com.rennonix.preferences

public interface RecordingTipPreferences {
  public suspend fun getHasSeenRecordingUseCaseTips(): Boolean

  public suspend fun setHasSeenRecordingPermissionsPrompt()
}
