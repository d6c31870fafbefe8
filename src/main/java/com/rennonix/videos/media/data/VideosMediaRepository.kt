package com.rennonix.videos.media.data

import java.io.File

interface VideosMediaRepository {
  /**
   * Returns the expected path whether or not the file exists yet.
   */
  fun localFileFor(videoId: String): File
  /**
   * The real implementation returns a Flow of DownloadStatus.
   */
  suspend fun ensureLocalMediaFor(videoId: String): Any
  fun deleteLocalMedia(videoId: String)
}
