/*
 * Abstraction that creates a RecordingUploader for a given recording session id.
 */
package com.rennonix.uploading.data

import java.util.UUID

interface UploadJobFactory {
    fun createJob(recordingSessionId: UUID): RecordingUploader
}
