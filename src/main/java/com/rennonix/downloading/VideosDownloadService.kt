package com.rennonix.downloading

import kotlinx.coroutines.flow.Flow

/**
 * Schedules video downloads: to the user's downloads (scheduleDownloadOf) or silently to an app
 * location for offline use, whose progress fetchVideoMedia follows.
 */
interface VideosDownloadService {

    /**
     * False when no download URL resolves or the download cannot be queued.
     */
    suspend fun scheduleDownloadOf(videoId: String, title: String?): Boolean

    suspend fun scheduleSilentDownloadOf(videoId: String, toLocation: String): DownloadState

    suspend fun fetchVideoMedia(downloadId: Long): Flow<DownloadState>
}
