package com.rennonix.videos.metadata.data

import com.rennonix.videos.metadata.data.internal.videosJson
import app.videos.metadata.FileUploadDao
import app.videos.metadata.VideoMetadata
import kotlinx.serialization.encodeToString

class RecordingCompletedFunctionRef(
    private val receiver: FileUploadDao) {
    /**
     * Stores the video encoded with videosJson plus the download flag, so reads must decode with
     * the same Json.
     */
    suspend operator fun invoke(id: String, metadata: Video, manuallyDownloaded: Boolean) {
        receiver.insert(
            VideoMetadata(
                id,
                videosJson.encodeToString(metadata),
                manuallyDownloaded,
            )
        )
    }
}
