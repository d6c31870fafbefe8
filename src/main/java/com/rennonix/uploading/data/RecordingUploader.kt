/*
 * Drives the upload of one recording session's HLS files and settles the session's final state.
 * runUpload wraps performUpload, which reads the session row, stops early for completed, cancelled
 * or failed sessions, marks the upload started, resolves the video id and gets a part tracker,
 * then hands this uploader to UploadVideoPartsCoroutine and calls finishUpload. The part helpers
 * read and write per-segment status in the segment store, and finishUpload uses that status and
 * the recording state to complete, fail or cancel the session. The cached videoId is shared by
 * these steps, so resolveVideoId must succeed before any method that calls checkNotNull on it.
 */
package com.rennonix.uploading.data

import app.db.dao.RecordingState
import app.db.dao.RecordingUploadState
import app.db.dao.UploadStatus
import com.rennonix.location.LocationProvider
import com.rennonix.uploading.data.analytics.UploadAnalyticsListener
import kotlinx.coroutines.coroutineScope
import media.storage.HlsFileType
import media.storage.SegmentFileStore
import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.recording.data.SegmentUploadStore
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * One instance serves one recordingSessionId; every repository and storage call is keyed by it,
 * and the analytics listener is built for it once.
 */
class RecordingUploader (
    val recordingSessionId: UUID,
    private val recordingSessionRepository: RecordingSessionRepository,
    val recordingSegmentRepository: SegmentUploadStore,
    private val hlsDeviceStorage: SegmentFileStore,
    private val videoFileUploadServiceProvider: UploadRecordRepository,
    private val uploadWebService: VideoUploadApi,
    analyticsFactory: (UUID) -> UploadAnalyticsListener,
    private val locationProvider: LocationProvider
) {
    /**
     * Null until performUpload copies it from the session row or resolveVideoId fills it; log
     * falls back to the session id while it is null.
     */
    private var videoId: String? = null
    private val mediaDurationReader: SegmentEncoder = M3u8Processor()
    private val uploadAnalytics: UploadAnalyticsListener = analyticsFactory(
        recordingSessionId
    )

    /**
     * Only NOT_STARTED and FAILED entries qualify, so completed and permanently failed files are
     * never offered again. The "playlist" substring test alone splits this list from
     * findPendingSegmentParts, so each pending file lands in exactly one of them.
     */
    suspend fun findPendingPlaylistParts(): List<Pair<String, HlsFileType>> {
        val segments = recordingSegmentRepository.loadSegment(recordingSessionId)
        return segments
            .filter {
                it.fileUploadUploadState == UploadStatus.UPLOAD_NOT_STARTED ||
                        it.fileUploadUploadState == UploadStatus.UPLOAD_FAILED
            }
            .filter { it.segmentFilename.contains("playlist") }
            .map { Pair(it.segmentFilename, HlsFileType.fromFilename(it.segmentFilename)) }
    }

    /**
     * Adds the segment number parsed from the filename, which markPartUploaded later needs to
     * delete the right local file.
     */
    suspend fun findPendingSegmentParts(): List<Triple<String, Int, HlsFileType>> {
        val segments = recordingSegmentRepository.loadSegment(recordingSessionId)
        return segments
            .filter {
                it.fileUploadUploadState == UploadStatus.UPLOAD_NOT_STARTED ||
                        it.fileUploadUploadState == UploadStatus.UPLOAD_FAILED
            }
            .filter { !it.segmentFilename.contains("playlist") }
            .map {
                Triple(
                    it.segmentFilename,
                    hlsDeviceStorage.parseSegmentNumber(it.segmentFilename),
                    HlsFileType.fromFilename(it.segmentFilename)
                )
            }
    }

    /**
     * Uses all, so an empty segment list counts as fully uploaded.
     */
    suspend fun areAllPartsUploaded(): Boolean {
        val segments = recordingSegmentRepository.loadSegment(recordingSessionId)
        return segments.all { it.fileUploadUploadState == UploadStatus.UPLOAD_COMPLETED }
    }

    /**
     * Returns at once when videoId is cached. A false return leaves videoId null, and
     * performUpload then fails the upload before anything dereferences it.
     */
    suspend fun resolveVideoId(): Boolean {
        if (videoId != null) { return true }
        log("Video id for not found. Attempting to resolve it.")
        videoId = recordingSessionRepository.ensureVideoId(recordingSessionId)
        if (videoId == null) {
            log("Video id for recording session %s couldn't be resolved.")
            return false
        }
        return true
    }

    suspend fun markVideoCompleted(): Boolean {
        log("Marking video as completed")
        // Precondition: resolveVideoId has succeeded, otherwise checkNotNull throws
        // IllegalStateException.
        val currentVideoId = checkNotNull(videoId)
        val segmentFile = hlsDeviceStorage.getPlaylistFile(recordingSessionId, HlsFileType.PLAYLIST_MASTER)
        val duration = mediaDurationReader.measureDuration(segmentFile)
        // Seconds become whole milliseconds by truncation, e.g. 12.3456 s gives 12345 ms; a
        // negative duration is sent as null.
        val durationMs = if (duration < 0.0) null else (duration * 1000).toInt()
        val countryCode = locationProvider.getLocationInfo()?.countryCode
        val result = recordingSessionRepository.completeVideo(currentVideoId, durationMs, "s3-accelerator-user", countryCode)
        if (result == RecordingSessionRepository.CompleteResult.Success) {
            log("Video successfully marked as completed")
            return true
        }
        Timber.i("[%s] Failed to mark video as completed", videoId)
        return false
    }

    /**
     * Local cleanup runs whether or not a video id is known: stored HLS files are cleared first,
     * then the session row is removed.
     */
    suspend fun deleteRecording() {
        if(videoId != null) {
            log("Deleting video with id: " + videoId + " from Clipcast")
            videoId?.let { uploadWebService.getVideoStatus(it) }
        }
        log("Deleting local hls parts for recording session")
        hlsDeviceStorage.clearSession(recordingSessionId)
        log("Deleting recording session from DB")
        recordingSessionRepository.removeSession(recordingSessionId)
    }

    suspend fun isRecordingStopped(): Boolean {
        val session = recordingSessionRepository.getSession(recordingSessionId)
        // A missing session row counts as not stopped.
        return session?.recordingState == RecordingState.STOPPED
    }

    /**
     * The segment check runs first; a stopped recording with any part not yet UPLOAD_COMPLETED is
     * not ready.
     */
    suspend fun isReadyForCompletion()
        = areAllPartsUploaded() && isRecordingStopped()

    fun log(message: String, partId: String? = null) {
        val identifier = videoId ?: recordingSessionId
        if (partId == null) {
            Timber.d("[%s] %s", identifier, message)
        } else {
            Timber.d("[%s][%s] %s", identifier, partId, message)
        }
    }

    /**
     * Reports to analytics, then flags the session failed; it does not unregister the upload
     * service, which its callers do.
     */
    suspend fun markUploadFailed(failureReason: UploadAnalyticsListener.FailureReason) {
        log("Marking recording upload as failed")
        uploadAnalytics.onFailed(failureReason)
        recordingSessionRepository.markFailed(recordingSessionId)
    }

    /**
     * Recoverable failures go to markUploadFailed, others to markPermanentlyFailed. hasFailedParts
     * counts both states, while the pending lists pick up only UPLOAD_FAILED entries. The callback
     * runs after the store is updated.
     */
    suspend fun markPartFailed(partId: String, failure: UploadFailure, onFailure: (String) -> Unit) {
        log("Marking part as failed", partId)
        uploadAnalytics.onUploadFailed(failure)
        when {
            failure.isRecoverable -> {
                recordingSegmentRepository.markUploadFailed(partId)
            }
            else -> {
                recordingSegmentRepository.markPermanentlyFailed(partId)
            }
        }
        onFailure("Part $partId upload failed")
    }


    /**
     * The store is updated before the local file is deleted, so an entry marked completed may
     * still have its file on disk, but it is never offered again.
     */
    suspend fun markPartUploaded(partId: String, partIndex: Int, fileType: HlsFileType) {
        log("Marking part as uploaded", partId)
        recordingSegmentRepository.markUploadCompleted(partId)
        hlsDeviceStorage.deleteSegment(recordingSessionId, partIndex, fileType)
        // Only index 0 of a combined or video-only stream triggers this call, and it needs a
        // resolved videoId.
        if (partIndex == 0 && (fileType == HlsFileType.SEGMENT_COMBINED || fileType == HlsFileType.SEGMENT_VIDEO)) {
            log("Issuing metadata extraction for recording session")
            uploadWebService.getUploadUrl(checkNotNull(videoId))
        }
    }

    suspend fun isRecordingCancelled(): Boolean {
        val session = recordingSessionRepository.getSession(recordingSessionId)
        return session != null && session.recordingState == RecordingState.CANCELLED
    }

    /**
     * A single recoverable failed part is enough for finishUpload to fail the whole upload.
     */
    suspend fun hasFailedParts(): Boolean {
        val segments = recordingSegmentRepository.loadSegment(recordingSessionId)
        return segments.any {
            it.fileUploadUploadState == UploadStatus.UPLOAD_FAILED ||
                    it.fileUploadUploadState == UploadStatus.UPLOAD_PERMANENTLY_FAILED
        }
    }

    /**
     * Outcomes are checked in order: completion, failed parts, cancellation; the first true one
     * wins. If none applies, for example while the recording still runs, nothing changes and the
     * upload service stays registered. Every settled branch sets remove, including a failed
     * completion.
     */
    suspend fun finishUpload() {
        var remove = false
        when {
            isReadyForCompletion() -> {
                remove = true
                // When the server completion fails, the session is marked failed with
                // VIDEO_CANNOT_BE_COMPLETED and local files are kept.
                if(!markVideoCompleted()) {
                    markUploadFailed(UploadAnalyticsListener.FailureReason.VIDEO_CANNOT_BE_COMPLETED)
                } else {
                    log("Marking recording as uploaded")
                    uploadAnalytics.onCompleted()
                    recordingSessionRepository.markCompleted(recordingSessionId)
                    log("Deleting local hls parts for recording session")
                    hlsDeviceStorage.clearSession(recordingSessionId)
                    log("Deleting recording session from DB")
                    recordingSegmentRepository.removeSegment(recordingSessionId)
                }
            }
            hasFailedParts() -> {
                remove = true
                markUploadFailed(UploadAnalyticsListener.FailureReason.SEGMENT_UPLOAD_FAILURE)
            }
            // Checked last, so failed parts take precedence over a cancelled recording.
            isRecordingCancelled() -> {
                remove = true
                log("Marking recording upload as cancelled")
                uploadAnalytics.onCancelled(UploadAnalyticsListener.CancellationSource.RECORDING_CANCELLED)
                recordingSessionRepository.cancelSession(recordingSessionId)
                deleteRecording()
            }
            else -> { }
        }
        if (remove) {
            log("Tearing down video upload service")
            videoFileUploadServiceProvider.remove(recordingSessionId)
        }
    }

    /**
     * CancellationException must be caught before Exception because it is itself an Exception
     * subclass; catching it lets finishUpload settle the session from the parts uploaded so far.
     */
    suspend fun runUpload() {
        try {
            performUpload()
        } catch (e: CancellationException) {
            log("Upload job for recording session was cancelled")
            finishUpload()
        } catch (e: Exception) {
            // Unexpected error during upload
            Timber.e(e, "[%s] Unexpected exception while uploading", recordingSessionId)
            // Any other error fails the session and unregisters the upload service directly,
            // without going through finishUpload.
            markUploadFailed(UploadAnalyticsListener.FailureReason.UNEXPECTED)
            log("Tearing down video upload service")
            videoFileUploadServiceProvider.remove(recordingSessionId)
        }
    }

    suspend fun performUpload() {
        // Get the local database instance of the recording session
        val session = recordingSessionRepository.getSession(recordingSessionId) ?: run {
            log("Recording session was not found. Bailing...")
            return
        }

        val uploadState = session.recordingSessionUploadState
        val recordingState = session.recordingState
        // Each run refreshes the cached id from the stored row.
        videoId = session.videoId

        // Bail out early for completed, cancelled or failed sessions
        when {
            // Checked first, so a completed upload is never deleted here even if the recording
            // state is CANCELLED.
            uploadState == RecordingUploadState.COMPLETED -> {
                log("Upload was already completed. Bailing...")
                return
            }
            recordingState == RecordingState.CANCELLED -> {
                log("Recording was cancelled. Bailing...")
                // The cancellation is recorded only for an upload that was in progress or failed;
                // other states go straight to local deletion.
                if (uploadState == RecordingUploadState.IN_PROGRESS || uploadState == RecordingUploadState.FAILED) {
                    log("Marking recording upload as cancelled")
                    uploadAnalytics.onCancelled(UploadAnalyticsListener.CancellationSource.RECORDING_CANCELLED)
                    recordingSessionRepository.cancelSession(recordingSessionId)
                }
                deleteRecording()
                return
            }
            uploadState == RecordingUploadState.CANCELLED -> {
                log("Upload was cancelled. Deleting video and bailing...")
                deleteRecording()
                return
            }
            recordingState == RecordingState.FAILED -> {
                log("Recording failed. Deleting video and bailing...")
                deleteRecording()
                return
            }
        }

        log("Marking recording as in progress")
        // This runs before the video id is resolved, so analytics may get a null id here;
        // setVideoId supplies it afterwards.
        uploadAnalytics.onStarted(videoId)
        recordingSessionRepository.markUploadStarted(recordingSessionId)

        if (!resolveVideoId()) {
            markUploadFailed(UploadAnalyticsListener.FailureReason.VIDEO_ID_CANNOT_BE_RESOLVED)
            return
        }
        uploadAnalytics.setVideoId(checkNotNull(videoId))

        // A null tracker means no upload service could be obtained for this session and video id.
        val uploadPartTracker = videoFileUploadServiceProvider.updateStatus(recordingSessionId, checkNotNull(videoId))
        if (uploadPartTracker == null) {
            log("Video file upload service couldn't be resolved.")
            markUploadFailed(UploadAnalyticsListener.FailureReason.UPLOAD_SERVICE_CANNOT_BE_RESOLVED)
            return
        }

        // coroutineScope returns only after every coroutine started in this scope finishes, so
        // finishUpload sees the final part states.
        coroutineScope {
            UploadVideoPartsCoroutine(
                recordingUploader = this@RecordingUploader,
                videoFileUploadService = uploadPartTracker)(this)
        }

        // Also reached when no part was pending; finishUpload then completes, fails, cancels or
        // leaves the session by its stored states.
        finishUpload()
    }
}
