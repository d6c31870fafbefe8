/*
 * Captures camera and microphone flags, so each invocation starts screen recording with them and
 * passes NoOpAction as the after-start callback.
 */
package com.rennonix.recording.ui

class StartScreenRecordingAction(
  private val startScreenRecording: (
    withCamera: Boolean,
    withMicrophone: Boolean,
    afterStart: () -> Unit
  ) -> Unit,
  private val withCamera: Boolean,
  private val withMicrophone: Boolean
) : () -> Unit {

  override fun invoke() {
    startScreenRecording(withCamera, withMicrophone, NoOpAction)
  }
}
