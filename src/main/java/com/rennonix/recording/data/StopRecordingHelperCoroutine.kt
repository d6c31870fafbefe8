/*
 * Stops the helper's recording, passing cancelled along with a fixed false argument.
 */
package com.rennonix.recording.data

import com.rennonix.recording.ScreenRecordingService

internal suspend fun ScreenRecordingService.stopRecordingHelperCoroutine(cancelled: Boolean) {
        helper.stopRecording(cancelled, false)
}
