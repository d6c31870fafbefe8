/*
 * Starts uploads for a recording session's pending segment parts and playlists, each in its own
 * coroutine within the caller's scope. Segment results go back to the RecordingUploader's mark
 * methods, while playlist results mark the file complete in the segment repository. Every failure
 * handler receives a callback that can cancel the whole scope, stopping all sibling uploads.
 */
package com.rennonix.uploading.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class UploadVideoPartsCoroutine(
    private val recordingUploader: RecordingUploader,
    private val videoFileUploadService: UploadPartTracker,
) {

    /**
     * Returns as soon as every coroutine is launched, without waiting for any of them, so the
     * caller's scope owns their lifetime.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        recordingUploader.log("Using s3-accelerator-user as video upload service", null)
        val pendingParts = recordingUploader.findPendingSegmentParts()
        Timber.i("[%s] Found %d segment(s) available to upload", recordingUploader.recordingSessionId, pendingParts.size)
        // Cancels every upload still running in this scope
        val cancelAllUploads = { message: String ->
            recordingUploader.log("Cancelling all uploads in flight", null)
            coroutineScope.cancel(message)
        }
        pendingParts
            .forEach { (segmentId, segmentNumber, fileType) ->
                coroutineScope.launch {
                    // Only Completed and Failed change the part's state; any other result is
                    // ignored.
                    when (val result = videoFileUploadService.uploadPart(segmentNumber, fileType)) {
                        is UploadResult.Completed -> {
                            recordingUploader.markPartUploaded(segmentId, segmentNumber, fileType)
                        }
                        is UploadResult.Failed -> {
                            // The reason and the cancel callback are handed on, so whether to
                            // cancel is left to markPartFailed.
                            recordingUploader.markPartFailed(segmentId, result.reason, cancelAllUploads)
                        }
                        else -> {

                        }
                    }
                }
            }

        // Playlist uploads are launched right after the segment launches, not after those finish,
        // so both sets run concurrently in the same scope.
        val pendingPlaylists = recordingUploader.findPendingPlaylistParts()
        Timber.i("[%s] Found %d playlist(s) available to upload", recordingUploader.recordingSessionId, pendingPlaylists.size)
        pendingPlaylists
            .forEach { (playlistFilename, fileType) ->
                coroutineScope.launch {
                    when (val result = videoFileUploadService.completeUpload(fileType)) {
                        is UploadResult.Completed -> {
                            recordingUploader.log("Marking part as uploaded", playlistFilename)
                            // Playlists are marked complete directly in the repository by
                            // filename, unlike segments, which go through markPartUploaded.
                            recordingUploader.recordingSegmentRepository.markUploadCompleted(playlistFilename)
                        }
                        is UploadResult.Failed -> {
                            recordingUploader.markPartFailed(playlistFilename, result.reason, cancelAllUploads)
                        }
                        else -> {

                        }
                    }
                }
            }
    }
}
