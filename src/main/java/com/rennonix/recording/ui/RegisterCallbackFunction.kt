package com.rennonix.recording.ui

// Registers a ResumeRecordingHandler for the view model on the orchestrator's callback hub.
class RegisterCallbackFunction(private val receiver: RecordingDeckViewModel) : Function0<kotlin.Unit>  {
  override fun invoke() {
    // Builds a fresh handler wrapping this view model on every call.
    this.receiver.runtimeOrchestrator.callbackEventHub.register(ResumeRecordingHandler(this.receiver))
    return 
  }
}
