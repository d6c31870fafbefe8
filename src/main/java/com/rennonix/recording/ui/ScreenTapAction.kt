/*
 * Binds one RecordingMode to a tap handler and passes it on each invoke.
 */
package com.rennonix.recording.ui

class ScreenTapAction(
  private val onTapped: (RecordingMode) -> Unit,
  private val screen: RecordingMode
) : () -> Unit {

  override fun invoke() {
    onTapped(screen)
  }
}
