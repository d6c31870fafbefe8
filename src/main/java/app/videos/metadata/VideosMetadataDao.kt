package app.videos.metadata

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the VideoMetadata table, implemented by VideoMetadataDaoImpl.
 */
interface VideosMetadataDao {

    suspend fun upsert(videoMetadata: VideoMetadata)

    suspend fun updateOffline(videoId: String, offline: Boolean)

    suspend fun deleteByVideoId(videoId: String): Int

    suspend fun findByVideoId(videoId: String): VideoMetadata?

    /**
     * Rows whose offline flag is set, re-emitted whenever the table changes.
     */
    fun observeOffline(): Flow<List<VideoMetadata>>

    suspend fun countVideos(): Int
}
