package com.rennonix.uploading.data

import java.util.UUID
import timber.log.Timber

/**
 * Callback invoked when an upload completes.
 *
 * @param videoId Id of the completed upload.
 */
internal class OnUploadCompletedAction :
    suspend (UUID) -> Unit {

    /**
     * Only writes a log entry; completion has no other effect here.
     */
    override suspend fun invoke(videoId: UUID) {
        Timber.i("Recording session repository reported new upload completed")
    }
}
