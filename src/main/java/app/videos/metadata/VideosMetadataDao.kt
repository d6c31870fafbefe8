package app.videos.metadata

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the VideoMetadata table, implemented by VideoMetadataDaoImpl.
 */
interface VideosMetadataDao {

    suspend fun upsert(videoMetadata: VideoMetadata)

    suspend fun updateOffline(videoId: String, offline: Boolean)

    /**
     * Deletes the video's row unless it is kept offline; returns the number of rows deleted.
     */
    suspend fun deleteIfNotOffline(videoId: String): Int

    suspend fun findByVideoId(videoId: String): VideoMetadata?

    /**
     * Rows whose offline flag is set, re-emitted whenever the table changes.
     */
    fun observeOffline(): Flow<List<VideoMetadata>>

    /**
     * Deletes every row not kept offline; returns the number of rows deleted.
     */
    suspend fun deleteAllNotOffline(): Int
}
