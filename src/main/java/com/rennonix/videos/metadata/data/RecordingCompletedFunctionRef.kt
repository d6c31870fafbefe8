/*
 * Saves a finished recording's metadata locally. The Video is serialized to a JSON string with
 * videosJson and upserted together with its id and the manual-download flag.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.videos.metadata.data.internal.videosJson
import app.videos.metadata.VideosMetadataDao
import app.videos.metadata.VideoMetadata
import kotlinx.serialization.encodeToString

class RecordingCompletedFunctionRef(
    private val receiver: VideosMetadataDao) {
    suspend operator fun invoke(id: String, metadata: Video, manuallyDownloaded: Boolean) {
        receiver.upsert(
            VideoMetadata(
                id,
                videosJson.encodeToString(metadata),
                manuallyDownloaded,
            )
        )
    }
}
