package com.rennonix.recording.ui

// Resumes the view model's paused camera or audio recording.
class RegisterCallbackFunction(private val receiver: RecordingDeckViewModel) : Function0<kotlin.Unit>  {
  override fun invoke() {
    this.receiver.resumeRecording()
    return 
  }
}
