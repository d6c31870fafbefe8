/*
 * Turns each emitted list of recording sessions with segments into a list of PendingUpload
 * summaries for the downstream collector. Sessions whose recording or upload was cancelled, and
 * failed recordings, are dropped first. Each remaining session then has its upload state checked
 * and mapped, its segments counted, and a PendingUpload built from the results. A COMPLETED upload
 * state that reaches the mapping throws, so the source flow must exclude completed uploads.
 */
package com.rennonix.uploading.data

import app.db.dao.RecordingSessionWithSegments
import app.db.dao.RecordingState
import app.db.dao.RecordingUploadState
import app.db.dao.UploadStatus
import kotlinx.coroutines.flow.FlowCollector
import com.rennonix.uploading.PendingUpload

/**
 * Maps [List]<[RecordingSessionWithSegments]> into [List]<[PendingUpload]>.
 */
class PendingUploadsFlowCollector(
    private val downstream: FlowCollector<List<PendingUpload>>,
) : FlowCollector<List<RecordingSessionWithSegments>> {
    override suspend fun emit(value: List<RecordingSessionWithSegments>) {
        val pendingUploads = value
            // Filter out sessions whose recording or upload was cancelled.
            .filter { session ->
                session.recordingSessionEntity.recordingState != RecordingState.CANCELLED
                        && session.recordingSessionEntity.recordingSessionUploadState != RecordingUploadState.CANCELLED
            }
            // Do not include failed recordings.
            .filter { session ->
                session.recordingSessionEntity.recordingState != RecordingState.FAILED
            }
            .map { session ->
                val uploadSegments = session.recordingSegments

                val uploadSession = session.recordingSessionEntity

                val uploadState = uploadSession.recordingSessionUploadState
                // require throws IllegalArgumentException. CANCELLED has already been filtered out
                // above, so only COMPLETED can fail at this point.
                require(uploadState != RecordingUploadState.COMPLETED)
                require(uploadState != RecordingUploadState.CANCELLED)

                val pendingUploadState: PendingUpload.UploadState =
                    when (uploadState) {
                        RecordingUploadState.NOT_STARTED ->
                            PendingUpload.UploadState.NOT_STARTED

                        RecordingUploadState.FAILED ->
                            PendingUpload.UploadState.FAILED

                        RecordingUploadState.IN_PROGRESS ->
                            PendingUpload.UploadState.IN_PROGRESS

                        else -> error("Unexpected pending upload state: $uploadState")
                    }

                // For example, 5 segments with 2 marked UPLOAD_COMPLETED give a total of 5 and
                // notUploaded of 3.
                val total = uploadSegments.size
                // Segments whose file upload has not completed yet.
                val notUploaded = uploadSegments.count { segment ->
                    segment.fileUploadUploadState != UploadStatus.UPLOAD_COMPLETED
                }

                // FAILED sessions never reach this point because of the second filter, so here
                // only STOPPED sets the flag.
                val isManuallyStopped =
                    session.recordingSessionEntity.recordingState == RecordingState.STOPPED ||
                            session.recordingSessionEntity.recordingState == RecordingState.FAILED
                PendingUpload(
                    uploadSession.recordingSessionId,
                    pendingUploadState,
                    total,
                    notUploaded,
                    isManuallyStopped,
                )
            }
        // The output keeps the input order and is emitted even when it is empty.
        downstream.emit(pendingUploads)
    }
}
