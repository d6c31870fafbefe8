/*
 * Wraps a stop callback as a function object that forwards each invocation.
 */
package com.rennonix.recording.ui

class StopScreenRecordingAction(
  private val stopScreenRecording: () -> Unit
) : () -> Unit {

  override fun invoke() {
    stopScreenRecording()
  }
}
