/*
 * Runs one upload session, from its stored record to a final state in the repository, with the
 * session ID keying every repository, service and analytics call. runUpload is the entry point: it
 * calls processSession, which re-reads the session, skips completed or missing ones, deletes
 * cancelled ones, and otherwise marks the session in progress, resolves an upload source, parses
 * its URI and runs UploadVideoFileLambda inside a coroutine scope. handleUploadResult turns an
 * UploadCommand into completion or failure. Failures go through markUploadFailed, which picks a
 * retryable or permanent state and then may cancel the service transfer.
 */
package com.rennonix.fileuploading.internal

import android.net.Uri
import com.rennonix.fileuploading.UploadSessionRepository
import com.rennonix.fileuploading.UploadSessionRepository.SessionLookupResult
import com.rennonix.fileuploading.internal.analytics.FileUploadAnalytics
import com.rennonix.fileuploading.internal.analytics.FileUploadAnalytics.FailureReason
import app.db.dao.FileUploadState
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

internal class FileUploadSessionWorker(
    val fileUploadSessionId: UUID,
    val fileUploadSessionRepository: UploadSessionRepository,
    private val videoFileUploadServiceProvider: SingleVideoUploadJob,
    sessionAnalyticsFactory: (UUID) -> FileUploadAnalytics,
) {
    /**
     * Built once per worker from the session ID, so every analytics event is tagged with this
     * session.
     */
    private val analytics = sessionAnalyticsFactory(fileUploadSessionId)

    suspend fun runUpload() {
        try {
            processSession()
        } catch (e: CancellationException) {
            logMessage("File upload job for file upload session was cancelled")
            logMessage("Tearing down video upload service")
            videoFileUploadServiceProvider.cancelUpload(fileUploadSessionId)
            throw e
        } catch (e: Exception) {
            Timber.e(e, "[%s] Unexpected exception while uploading", fileUploadSessionId)
            // A null retry policy makes this a permanent failure. The exception is swallowed here,
            // not rethrown.
            markUploadFailed(FailureReason.UNEXPECTED, null)

            logMessage("Tearing down video upload service")
            videoFileUploadServiceProvider.cancelUpload(fileUploadSessionId)
        }
    }

    private suspend fun processSession() {
        val session = fileUploadSessionRepository.getPendingUpload(fileUploadSessionId)

        if (session == null) {
            logMessage("File upload session was not found. Bailing...")
            return
        }

        if (session.fileUploadSessionUploadState == FileUploadState.COMPLETED) {
            logMessage("Upload was already completed. Bailing...")
            return
        }

        if (session.fileUploadSessionUploadState == FileUploadState.CANCELLED) {
            logMessage("Upload was cancelled. Deleting file upload session and bailing...")
            // A null reason passes both early checks in cancelServiceTransfer. It runs before the
            // delete because it re-reads the session to find the transfer ID.
            cancelServiceTransfer(null)

            logMessage("Deleting file upload session from DB")
            fileUploadSessionRepository.deleteFileUploadSession(fileUploadSessionId)

            return
        }

        logMessage("Marking file upload as in progress")
        // From here on, any failure is recorded against a session already marked in progress.
        analytics.trackStarted()
        fileUploadSessionRepository.markInProgress(fileUploadSessionId)

        val uploadService = resolveUploadService()

        if (uploadService == null) {
            logMessage("Video file upload service couldn't be resolved.")
            markUploadFailed(FailureReason.UPLOAD_SERVICE_CANNOT_BE_RESOLVED, null)
            return
        }

        // Parse errors become null, so a bad URI takes the same failure path as a missing one.
        val uri = try {
            Uri.parse(session.uri)
        } catch (e: Exception) {
            null
        }

        if (uri == null) {
            logMessage("Uri could not be parsed")
            // markUploadFailed reads this policy's retryable flag to choose markFailed or
            // markPermanentlyFailed.
            markUploadFailed(FailureReason.UPLOAD_FAILURE, UploadRetryPolicy.AlwaysRetry)
            return
        }

        // coroutineScope suspends until every child the lambda starts has finished. A child's
        // exception propagates to runUpload's handlers.
        coroutineScope {
            UploadVideoFileLambda(this@FileUploadSessionWorker, uri, uploadService)(this)
        }
    }

    /**
     * The callbacks save the transfer ID and title in the repository as the service reports them.
     * Byte counts go to an UploadChunkFunction bound to this worker. cancelServiceTransfer calls
     * this again, so each call registers fresh callbacks.
     */
    private suspend fun resolveUploadService(): UploadFileSource? {
        return videoFileUploadServiceProvider.getUploadService(
            fileUploadSessionId = fileUploadSessionId,
            onTransferIdAvailable = { transferId -> fileUploadSessionRepository.setTransferId(fileUploadSessionId, transferId) },
            onTitleAvailable = { title -> fileUploadSessionRepository.setTitle(fileUploadSessionId, title) },
            onTotalAndCompletedBytes = UploadChunkFunction(this)::invoke,
        )
    }

    /**
     * A retryable policy marks the session failed, so it is tried again. A null or non-retryable
     * policy marks it permanently failed.
     */
    private suspend fun markUploadFailed(reason: FailureReason, retryPolicy: UploadRetryPolicy?) {
        logMessage("Marking file upload as failed because $reason ${retryPolicy?.javaClass?.simpleName ?: ""}")
        analytics.trackFailed(reason, retryPolicy)

        // Example: AlwaysRetry with retryable true leads to markFailed. A null policy, as for
        // UNEXPECTED, leads to markPermanentlyFailed.
        if (retryPolicy != null && retryPolicy.retryable) {
            fileUploadSessionRepository.markFailed(fileUploadSessionId)
        } else {
            fileUploadSessionRepository.markPermanentlyFailed(fileUploadSessionId)
        }

        // Runs after the state is stored; the reason decides whether any transfer lookup happens.
        cancelServiceTransfer(reason)
    }

    suspend fun handleUploadResult(
        command: UploadCommand,
        uploadFileSource: UploadFileSource,
    ) {
        // UploadResult's outcome is used as the retry policy. UploadIdle changes no state, but
        // every branch still ends in teardown below.
        when (command) {
            is UploadCommand.UploadKey -> markUploaded(uploadFileSource.keyFor(command))
            is UploadCommand.UploadResult -> markUploadFailed(FailureReason.UPLOAD_FAILURE, command.outcome)
            is UploadCommand.UploadIdle -> Unit
        }

        logMessage("Tearing down video upload service")
        videoFileUploadServiceProvider.cancelUpload(fileUploadSessionId)
    }

    private suspend fun markUploadCompleted(uploadedKeyName: String): Boolean {
        logMessage("Marking video file upload as completed")
        val result = fileUploadSessionRepository.completeVideoFileUpload(uploadedKeyName)

        // Only Available counts as success; any other lookup result returns false.
        return if (result == SessionLookupResult.Available) {
            logMessage("Video file upload successfully marked as completed")
            true
        } else {
            Timber.i("[%s] Failed to mark video file upload as completed", fileUploadSessionId)
            false
        }
    }

    private suspend fun markUploaded(uploadedKeyName: String) {
        val didCompleteUpload = markUploadCompleted(uploadedKeyName)
        if (didCompleteUpload) {
            logMessage("Marking file upload as uploaded")
            analytics.trackCompleted()
            fileUploadSessionRepository.markFileUploadStateCompleted(fileUploadSessionId)
        } else {
            // Passing VIDEO_CANNOT_BE_COMPLETED makes cancelServiceTransfer return early.
            markUploadFailed(FailureReason.VIDEO_CANNOT_BE_COMPLETED, null)
        }
    }

    private suspend fun cancelServiceTransfer(reason: FailureReason?) {
        // These two reasons skip the transfer lookup. Any other reason, or null, goes on to read
        // the session.
        if (reason == FailureReason.UPLOAD_SERVICE_CANNOT_BE_RESOLVED) return

        if (reason == FailureReason.VIDEO_CANNOT_BE_COMPLETED) return

        // The transfer ID is only stored through the service callback, so it is read back from the
        // repository.
        val session = fileUploadSessionRepository.getPendingUpload(fileUploadSessionId)

        if (session == null) {
            logMessage("File upload session was not found. Bailing...")
            return
        }

        val transferId = session.transferId

        if (transferId == null) {
            logMessage("No transfer ID saved. Bailing...")
            return
        }

        val uploadService = resolveUploadService()

        if (uploadService == null) {
            logMessage("Video file upload service couldn't be resolved. Bailing...")
            return
        }

        // The result of canRetry is not used here.
        uploadService.canRetry(transferId)
    }

    fun logMessage(message: String) {
        Timber.i("[%s] %s", fileUploadSessionId, message)
    }
}
