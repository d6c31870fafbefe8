/*
 * Logs at debug level that the given session's upload was marked completed; nothing here suspends.
 */
package com.rennonix.recording.data

import java.util.UUID
import timber.log.Timber

suspend fun logUploadCompleted(recordingSessionId: UUID) {
    Timber.d("Recording session $recordingSessionId upload has been marked as completed")
}
