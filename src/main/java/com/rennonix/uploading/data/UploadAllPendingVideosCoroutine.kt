/*
 * Fetches the pending recording sessions from the repository, logs their count and submits each
 * session's recordingSessionId to the uploader's job queue.
 */
package com.rennonix.uploading.data

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Coroutine that uploads all pending videos for incomplete sessions
 */
internal class UploadAllPendingVideosCoroutine(private val uploader: RealHlsUploader) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val incompleteSessions = uploader.recordingSessionRepository.observePendingSessions()
        Timber.i("Found ${incompleteSessions.size} incomplete recording session(s)")
        // An empty result logs zero and submits nothing.
        incompleteSessions.forEach { session ->
            uploader.jobQueue.submit(session.recordingSessionId)
        }
    }
}
