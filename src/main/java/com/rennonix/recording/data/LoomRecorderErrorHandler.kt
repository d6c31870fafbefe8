/*
 * Reacts to a recorder error by setting the listener's state to STOPPED, emitting false for
 * activity, then stopping the service.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

import recording.RecordingState

class LoomRecorderErrorHandler(private val service: ScreenRecordingService) {
  suspend fun handleLoomRecorderError() {
    service.stateListener?.updateState(RecordingState.STOPPED)
    service.recordingActive.emit(false)
    service.stopSelfSafely()
  }

}
