/*
 * When invoked, passes setRecordingState a new ClearErrorStateLambda built around the same view
 * model.
 */
package com.rennonix.recording.ui

class DispatchRecordingActionFunction(private val receiver: RecordingDeckViewModel) : Function0<kotlin.Unit>  {
  override fun invoke() {
    this.receiver.setRecordingState(ClearErrorStateLambda(this.receiver))
    return 
  }
}
