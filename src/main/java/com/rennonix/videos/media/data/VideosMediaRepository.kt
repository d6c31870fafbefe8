package com.rennonix.videos.media.data

import java.io.File
import kotlinx.coroutines.flow.Flow

interface VideosMediaRepository {
  /**
   * Returns the expected path whether or not the file exists yet.
   */
  fun localFileFor(videoId: String): File
  /**
   * Downloads the video's media unless the local file exists, reporting the download's status.
   */
  suspend fun ensureLocalMediaFor(videoId: String): Flow<DownloadStatus>
  fun deleteLocalMedia(videoId: String)
}
