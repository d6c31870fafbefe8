/*
 * Turns each set of session IDs emitted by the uploader's new-segment flow into job-queue
 * submissions, one per ID, logging how many sessions each emission carried.
 */
package com.rennonix.uploading.data

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Coroutine that starts listening for sessions with new segments and uploads them
 */
internal class StartListeningCoroutine(private val uploader: RealHlsUploader) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val sessionsFlow = uploader.observeSessionsWithNewSegments()
        // collect returns only when the flow completes or throws, so this call keeps its coroutine
        // busy until then.
        sessionsFlow.collect(NewSegmentsCollector(uploader))
    }

    private class NewSegmentsCollector(
        private val uploader: RealHlsUploader
    ) : FlowCollector<Set<UUID>> {
        override suspend fun emit(value: Set<UUID>) {
            uploadSessions(value)
        }

        private suspend fun uploadSessions(sessions: Set<UUID>) {
            Timber.i("Found ${sessions.size} sessions with new segments not uploaded")
            // Nothing here tracks earlier emissions, so an ID present in several emitted sets is
            // submitted again each time.
            sessions.forEach { sessionId ->
                uploader.jobQueue.submit(sessionId)
            }
        }
    }
}
