/*
 * No-argument callable that reports UPLOAD to the selection callback on each call.
 */
package com.rennonix.recording.ui

class SelectUploadScreenTypeAction (
    private val onScreenTypeSelected: (RecordingMode) -> Unit
): Function0<Unit> {
    override operator fun invoke() {
        this.onScreenTypeSelected(RecordingMode.UPLOAD)
    }
}
