/*
 * Callable wrapper that loads a video's stored metadata by id through the DAO's getVideo
 * extension.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.videos.metadata.data.internal.getVideo
import app.videos.metadata.VideosMetadataDao

class StreamingUrlFunctionRef(
    private val receiver: VideosMetadataDao) {
    suspend operator fun invoke(id: String) = receiver.getVideo(id)
}
