/*
 * Converts pending file uploads and pending recording uploads into PendingUploadViewState rows.
 * For each row it looks up a localized status string for the upload state and computes a rounded
 * completion percentage. Both extensions return null when the receiver list is null. File uploads
 * always show retry/cancel buttons and keep their own title. Recordings get a fixed localized
 * title, are dropped unless visible, and show the buttons only after a failure.
 */
package com.rennonix.mylibrary.ui

import com.rennonix.android.R
import com.rennonix.fileuploading.PendingFileUpload
import com.rennonix.i18n.StringResources
import com.rennonix.uploading.PendingUpload
import kotlin.math.roundToInt

fun List<PendingFileUpload>?.toUploadItems(resources: StringResources) =
    this?.map {
        // The when has no else branch, so every upload state must be mapped to a string resource.
        val statusRes = when (it.uploadState) {
            PendingFileUpload.UploadState.NOT_STARTED -> R.string.upload_state_not_started
            PendingFileUpload.UploadState.IN_PROGRESS -> R.string.upload_state_in_progress
            PendingFileUpload.UploadState.FAILED -> R.string.upload_state_failed
            PendingFileUpload.UploadState.PERMANENTLY_FAILED -> R.string.upload_state_permanently_failed
        }.run(resources::getString)
        // Zero total bytes gives 0 instead of dividing by zero; for example, 250 of 1000 completed
        // bytes gives 25.
        val percent = if (it.totalBytes.toFloat() == 0f) 0 else ((it.completedBytes.toFloat() / it.totalBytes) * 100).roundToInt()
        PendingUploadViewState(
            it.fileUploadSessionId,
            it.title,
            statusMessage = statusRes,
            percentageCompleted = percent,
            showRetryCancelButtons = true,
            it.uploadState == PendingFileUpload.UploadState.FAILED,
            (it.uploadState == PendingFileUpload.UploadState.IN_PROGRESS ||
                it.uploadState == PendingFileUpload.UploadState.NOT_STARTED),
            PendingUploadViewState.UploadType.FILE
        )
    }

fun List<PendingUpload>?.toPendingRecordingItems(resources: StringResources) =
    this?.filter { it.isVisible }?.map {
        // Restates the visibility filter above; a false value would throw
        // IllegalArgumentException.
        require(it.isVisible)
        val statusRes = when (it.uploadState) {
            PendingUpload.UploadState.NOT_STARTED -> R.string.upload_state_not_started
            PendingUpload.UploadState.IN_PROGRESS -> R.string.upload_state_in_progress
            PendingUpload.UploadState.FAILED -> R.string.upload_state_failed
        }.run(resources::getString)
        PendingUploadViewState(
            it.id,
            resources.getString(R.string.pending_recording_upload_title),
            statusMessage = statusRes,
            percentageCompleted = if (it.total.toDouble() == 0.0) 0 else (((it.total - it.remaining) * 100.0) / it.total).roundToInt(),
            showRetryCancelButtons = it.uploadState == PendingUpload.UploadState.FAILED,
            it.uploadState == PendingUpload.UploadState.FAILED,
            it.uploadState == PendingUpload.UploadState.IN_PROGRESS || it.uploadState == PendingUpload.UploadState.NOT_STARTED,
            PendingUploadViewState.UploadType.RECORDING
        )
    }
