package com.rennonix.fileuploading

import android.net.Uri
import app.graphql.InputVideoProperties
import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import app.db.dao.FileUploadDao
import app.db.dao.FileUploadSessionEntity
import app.db.dao.FileUploadState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.util.UUID

class RealFileUploadSessionRepository(
    private val fileUploadWebService: UploadStepProcessor,
    private val fileUploadSessionDao: FileUploadDao,
    private val resources: StringResources,
) : UploadSessionRepository {

    // Emits the id of each session once its upload is marked as completed
    private val uploadEvents = MutableSharedFlow<UUID>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Each collector logs every id it receives, including the one replayed on subscribe.
     */
    override fun onUploadCompleted() =
        uploadEvents.asSharedFlow().onEach {
            Timber.i("File upload session $it upload has been marked as completed")
        }

    override suspend fun getPendingUpload(uuid: UUID) =
        fileUploadSessionDao.getFileUploadSession(uuid)

    override suspend fun uploadAllPending() =
        fileUploadSessionDao.insertFileUploadSessions()

    override suspend fun updateProgress(uuid: UUID) = fileUploadSessionDao
        .updateFileUploadStateById(state = FileUploadState.IN_PROGRESS, id = uuid)

    override suspend fun updateStatus(uuid: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(
            state = FileUploadState.PERMANENTLY_FAILED, id = uuid
        )

    override suspend fun setTitle(title: String, uuid: UUID) =
        fileUploadSessionDao.updateFileUploadState(title = title, id = uuid)

    /**
     * Any step failure is logged and reported as NotFound. Both a fresh completion (Retry) and an
     * already existing video (Success) count as Available.
     */
    override suspend fun completeVideoFileUpload(videoId: String): UploadSessionRepository.SessionLookupResult {
        return when (
            val result = fileUploadWebService.completeVideoFileUpload(
                videoId = videoId,
                videoProperties = InputVideoProperties()
            )
        ) {
            is UploadStepProcessor.StepResult.Failure -> {
                Timber.e(result.error)
                UploadSessionRepository.SessionLookupResult.NotFound()
            }

            is UploadStepProcessor.StepResult.Retry -> {
                UploadSessionRepository.SessionLookupResult.Available
            }

            is UploadStepProcessor.StepResult.Success -> {
                Timber.i("Video file upload was already completed")
                UploadSessionRepository.SessionLookupResult.Available
            }
        }
    }

    override suspend fun saveSession() = fileUploadSessionDao.observeFileUploadSessions()

    override suspend fun updateBytes(completedBytes: Long, totalBytes: Long, uuid: UUID) =
        fileUploadSessionDao.updateUploadProgress(
            id = uuid,
            bytesUploaded = completedBytes,
            totalBytes = totalBytes
        )

    override suspend fun markFileUploadStateCompleted(uuid: UUID) {
        fileUploadSessionDao.updateFileUploadStateById(
            id = uuid,
            state = FileUploadState.COMPLETED
        )
        // Emitted only after the COMPLETED state is written. With DROP_LATEST this never suspends;
        // if the buffer is full, this id is dropped rather than queued.
        uploadEvents.tryEmit(uuid)
    }

    override suspend fun updateSessionDetails(uuid: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(id = uuid, state = FileUploadState.CANCELLED)

    /**
     * The new id is returned only after the row is stored, so callers can look it up at once.
     */
    override suspend fun createAndSaveFileUploadSessionId(uri: Uri) =
        UUID.randomUUID().also {
            fileUploadSessionDao.upsertFileUploadSession(
                FileUploadSessionEntity(
                    id = it,
                    workId = null,
                    state = FileUploadState.NOT_STARTED,
                    uri = uri.toString(),
                    title = resources.getString(R.string.default_file_upload_title),
                    bytesAlreadyUploaded = 0,
                    totalSize = Long.MAX_VALUE,
                )
            )
        }

    /**
     * DAO exceptions are logged and turned into false instead of propagating to the caller.
     */
    override suspend fun deleteFileUploadSession(uuid: UUID): Boolean =
        try {
            fileUploadSessionDao.updateFileUploadResult(uuid)
            true
        } catch (e: Exception) {
            Timber.d(e)
            false
        }

    override suspend fun cancelUpload(uuid: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(id = uuid, state = FileUploadState.FAILED)

    /**
     * Passes the work id and the session id to updateRetryCount.
     */
    override suspend fun setUploadState(workId: Int, uuid: UUID) =
        fileUploadSessionDao.updateRetryCount(workId, uuid)
}
