/*
 * Stores videos as JSON text in the metadata column of the DAO's rows, with one shared Json
 * configuration for reads and writes.
 */
package com.rennonix.videos.metadata.data.internal

import app.videos.metadata.VideosMetadataDao
import com.rennonix.videos.metadata.data.Video
import app.videos.metadata.VideoMetadata
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal val videosJson = Json {
    // Extra stored keys are skipped, and unusable values fall back to defaults.
    ignoreUnknownKeys = true
    coerceInputValues = true
}

internal suspend fun VideosMetadataDao.getVideo(id: String): Video? =
    findByVideoId(id)?.let { videosJson.decodeFromString(it.metadata) }

/**
 * Null means no row exists, which is distinct from false.
 */
internal suspend fun VideosMetadataDao.isOffline(id: String): Boolean? =
    findByVideoId(id)?.offline

/**
 * Stores the video encoded with videosJson together with its offline flag.
 */
internal suspend fun VideosMetadataDao.saveVideo(id: String, video: Video, offline: Boolean) {
    upsert(VideoMetadata(id, videosJson.encodeToString(video), offline))
}
