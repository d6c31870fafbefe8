/*
 * Runs the pause callback, then the show-dialog callback, so pausing is requested before the
 * confirmation dialog appears.
 */
package com.rennonix.recording.ui

private class PauseAndDiscardAction(
    private val pauseRecording: () -> Unit,
    private val showDiscardRecordingConfirmationDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        pauseRecording()
        showDiscardRecordingConfirmationDialog()
    }
}
