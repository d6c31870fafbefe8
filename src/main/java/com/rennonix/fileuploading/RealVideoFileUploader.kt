/*
 * Runs background file uploads: it restores unfinished sessions at startup, turns a user
 * cancellation into a state change plus a rescheduled job, and exposes repository sessions as
 * flows of pending uploads and completion ids. Every scheduling path ends in scheduleUpload, which
 * hands a session id to a FileUploadJobQueue. The queue and every coroutine launched here share
 * one scope backed by a single-thread executor, so launched work runs on that one thread, one
 * coroutine at a time.
 */
package com.rennonix.fileuploading

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.fileuploading.internal.UploadJobFactory
import com.rennonix.fileuploading.internal.analytics.FileUploadAnalytics
import com.rennonix.fileuploading.internal.analytics.FileUploadAnalyticsReporter
import app.db.dao.FileUploadState
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.Executors

internal class RealVideoFileUploader(
    val fileUploadSessionRepository: UploadSessionRepository,
    analyticsLogger: AnalyticsLogger,
    private val fileUploadJobFactory: UploadJobFactory
) : FileUploader {

    /**
     * One thread means launched coroutines never run in parallel, though they can interleave at
     * suspension points.
     */
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    /**
     * Builds a fresh reporter for the given session id on every call; nothing is cached.
     */
    private val analyticsFactory: (UUID) -> FileUploadAnalytics = { uuid ->
        FileUploadAnalyticsReporter(analyticsLogger, uuid)
    }

    internal val uploadDaemon: FileUploadJobQueue = FileUploadJobQueue(scope, fileUploadJobFactory)

    override fun init() {
        Timber.i("Initializing VideoFileUploader..")
        // The inner launch goes onto the scope itself rather than as a child, so the outer
        // coroutine finishes at once and init returns before any session is read.
        scope.launch(CoroutineName("videofileuploader-init")) {
            scope.launch(CoroutineName("upload-all-pending-video-files")) {
                val allPendingVideos = fileUploadSessionRepository.getAllIncompleteSessions()
                // Permanently failed sessions still count as incomplete but are never rescheduled at
                // startup.
                val pendingNonCancelledVideos =
                    allPendingVideos.filter { it.fileUploadSessionUploadState != FileUploadState.PERMANENTLY_FAILED }

                // Ids are enqueued one after another, in the order the repository returned them.
                pendingNonCancelledVideos.forEach { scheduleUpload(it.fileUploadSessionId) }
            }
        }
    }

    override suspend fun cancelUpload(fileUploadSessionId: UUID) {
        Timber.i("Canceling upload of $fileUploadSessionId")
        analyticsFactory.invoke(fileUploadSessionId)
            .trackCancelled(FileUploadAnalytics.CancellationSource.USER)

        // The rescheduled job finds the CANCELLED state, cancels the transfer and deletes the
        // session.
        fileUploadSessionRepository.markCancelled(fileUploadSessionId)

        // This must come after markCancelled so the rescheduled job reads CANCELLED rather than
        // the previous state.
        scheduleUpload(fileUploadSessionId)
    }

    override suspend fun onUploadCompleted(): Flow<UUID> {
        return fileUploadSessionRepository.onUploadCompleted()
            .onEach { Timber.i("File upload session repository reported new upload completed") }
    }

    /**
     * Each emission is a whole list of sessions: consecutive equal lists are dropped, CANCELLED
     * sessions are filtered out, and each remaining session is converted. A COMPLETED session
     * makes require throw IllegalArgumentException, which ends the flow with that error for the
     * collector.
     */
    override suspend fun getPendingUploads(): Flow<List<PendingFileUpload>> {
        return fileUploadSessionRepository.observeSessions()
            .distinctUntilChanged()
            .map { sessions ->
                sessions
                    // CANCELLED upload sessions are not passed on to consumers.
                    .filter { it.fileUploadSessionUploadState != FileUploadState.CANCELLED }
                    .map { uploadSession ->
                        require(uploadSession.fileUploadSessionUploadState != FileUploadState.COMPLETED)
                        require(uploadSession.fileUploadSessionUploadState != FileUploadState.CANCELLED)

                        PendingFileUpload(
                            fileUploadSessionId = uploadSession.fileUploadSessionId,
                            uploadState = when (uploadSession.fileUploadSessionUploadState) {
                                // The four allowed states map by name; any other state reaching
                                // this when throws IllegalStateException via error.
                                FileUploadState.NOT_STARTED -> PendingFileUpload.UploadState.NOT_STARTED
                                FileUploadState.FAILED -> PendingFileUpload.UploadState.FAILED
                                FileUploadState.PERMANENTLY_FAILED -> PendingFileUpload.UploadState.PERMANENTLY_FAILED
                                FileUploadState.IN_PROGRESS -> PendingFileUpload.UploadState.IN_PROGRESS
                                else -> error("Unexpected pending upload state: ${uploadSession.fileUploadSessionUploadState}")
                            },
                            title = uploadSession.title,
                            totalBytes = uploadSession.totalBytes,
                            completedBytes = uploadSession.completedBytes
                        )
                    }
            }
    }

    /**
     * Not suspending: it launches onto the scope and returns before the id is enqueued.
     */
    override fun uploadSinglePendingVideoFile(fileUploadSessionId: UUID) {
        scope.launch(CoroutineName("upload-single-pending-video-file")) {
            scheduleUpload(fileUploadSessionId)
        }
    }

    /**
     * init and cancelUpload also enqueue through this method.
     */
    suspend fun scheduleUpload(id: UUID) {
        Timber.i("Scheduling $id for uploading")
        uploadDaemon.enqueueInternal(id)
    }
}
