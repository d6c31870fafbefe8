/*
 * Stores upload session records through the DAO and reports when uploads complete. Most methods
 * forward to a single DAO call, passing either a fixed FileUploadState or the values they were
 * given. markFileUploadStateCompleted also pushes the session id into a shared flow, and
 * onUploadCompleted exposes that flow with logging added. createAndSaveFileUploadSessionId stores
 * a NOT_STARTED row under a random UUID before returning the id. completeVideoFileUpload asks the
 * UploadStepProcessor to finish a video and folds its three step results into a lookup result.
 */
package com.rennonix.fileuploading

import android.net.Uri
import app.graphql.InputVideoProperties
import com.rennonix.android.R
import com.rennonix.i18n.StringResources
import app.db.dao.FileUploadDao
import app.db.dao.FileUploadSessionEntity
import app.db.dao.FileUploadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.util.UUID

internal class RealFileUploadSessionRepository(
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
     * With replay of one, a new collector immediately receives the most recent completed id. When
     * the buffer is full, DROP_LATEST discards an incoming id instead of suspending the emitter.
     * The log line runs once per collector for each id it receives.
     */
    override fun onUploadCompleted() =
        uploadEvents.asSharedFlow().onEach {
            Timber.i("File upload session $it upload has been marked as completed")
        }

    override fun observeSessions() = fileUploadSessionDao.observeFileUploadSessions()

    override suspend fun getPendingUpload(fileUploadSessionId: UUID) =
        fileUploadSessionDao.getFileUploadSession(fileUploadSessionId)

    override suspend fun getAllIncompleteSessions() =
        fileUploadSessionDao.insertFileUploadSessions()

    override suspend fun markInProgress(fileUploadSessionId: UUID) = fileUploadSessionDao
        .updateFileUploadStateById(state = FileUploadState.IN_PROGRESS, id = fileUploadSessionId)

    override suspend fun markFailed(fileUploadSessionId: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(state = FileUploadState.FAILED, id = fileUploadSessionId)

    override suspend fun markPermanentlyFailed(fileUploadSessionId: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(
            state = FileUploadState.PERMANENTLY_FAILED, id = fileUploadSessionId
        )

    override suspend fun markCancelled(fileUploadSessionId: UUID) =
        fileUploadSessionDao.updateFileUploadStateById(state = FileUploadState.CANCELLED, id = fileUploadSessionId)

    override suspend fun setTitle(fileUploadSessionId: UUID, title: String) =
        fileUploadSessionDao.updateFileUploadState(title = title, id = fileUploadSessionId)

    override suspend fun setTransferId(fileUploadSessionId: UUID, transferId: Int) =
        fileUploadSessionDao.updateRetryCount(transferId, fileUploadSessionId)

    /**
     * A default-constructed InputVideoProperties is sent. Retry and Success both map to Available.
     * Only Failure logs its error and yields NotFound.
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

    /**
     * The argument order differs from the DAO's: completedBytes is passed as bytesUploaded.
     */
    override suspend fun setTotalAndCompletedBytes(uploadSessionId: UUID, totalBytes: Long, completedBytes: Long) =
        fileUploadSessionDao.updateUploadProgress(
            id = uploadSessionId,
            bytesUploaded = completedBytes,
            totalBytes = totalBytes
        )

    override suspend fun markFileUploadStateCompleted(fileUploadSessionId: UUID) {
        fileUploadSessionDao.updateFileUploadStateById(
            id = fileUploadSessionId,
            state = FileUploadState.COMPLETED
        )
        // tryEmit never suspends. It runs only after the state update returns, so if that update
        // throws, no completion event is sent.
        uploadEvents.tryEmit(fileUploadSessionId)
    }

    /**
     * The new row starts with a null transferId, zero completed bytes and totalBytes set to
     * Long.MAX_VALUE. Any ratio computed from it, such as 0 / Long.MAX_VALUE = 0, stays at zero
     * until setTotalAndCompletedBytes writes the real size. The id is returned only after the
     * upsert finishes.
     */
    override suspend fun createAndSaveFileUploadSessionId(videoUri: Uri): UUID =
        UUID.randomUUID().also {
            fileUploadSessionDao.upsertFileUploadSession(
                FileUploadSessionEntity(
                    fileUploadSessionId = it,
                    transferId = null,
                    fileUploadSessionUploadState = FileUploadState.NOT_STARTED,
                    uri = videoUri.toString(),
                    title = resources.getString(R.string.default_file_upload_title),
                    totalBytes = Long.MAX_VALUE,
                    completedBytes = 0,
                )
            )
        }

    /**
     * CancellationException is rethrown so that coroutine cancellation still propagates to the
     * caller. Any other Exception is logged at debug level and reported as false. A normal return
     * gives true.
     */
    override suspend fun deleteFileUploadSession(fileUploadSessionId: UUID): Boolean =
        try {
            fileUploadSessionDao.updateFileUploadResult(fileUploadSessionId)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
}
