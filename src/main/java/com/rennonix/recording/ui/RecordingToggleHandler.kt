/*
 * Ignores the checked flag and toggles the setting only when not recording.
 */
package com.rennonix.recording.ui

class RecordingToggleHandler(
  private val toggleSetting: () -> Unit,
  private val isRecording: Boolean
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    if (!isRecording) toggleSetting()
  }
}
