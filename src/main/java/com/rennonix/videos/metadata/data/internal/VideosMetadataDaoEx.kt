package com.rennonix.videos.metadata.data.internal

import app.videos.metadata.VideosMetadataDao
import com.rennonix.videos.metadata.data.Video
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Unknown JSON keys are skipped, and null or unknown enum values for fields with defaults fall
 * back to those defaults.
 */
internal val videosJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

/**
 * Returns null when no row exists for the id.
 */
internal suspend fun VideosMetadataDao.getVideo(id: String): Video? =
    findByVideoId(id)?.let { videosJson.decodeFromString(it.metadata) }

internal suspend fun VideosMetadataDao.isOffline(id: String): Boolean? =
    findByVideoId(id)?.offline
