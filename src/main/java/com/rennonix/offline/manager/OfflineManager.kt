package com.rennonix.offline.manager

import kotlinx.coroutines.flow.Flow

/**
 * Toggles offline availability per video and observes offline state.
 */
interface OfflineManager {

    /**
     * Marks a video as available / unavailable offline.
     */
    suspend fun setOffline(videoId: String, offline: Boolean)

    /**
     * Observes the offline status of a single video.
     */
    fun observeStatus(videoId: String): Flow<OfflineStatus?>

    /**
     * Observes the videos that are kept offline.
     */
    fun observeOfflineVideos(): Flow<List<OfflineVideo>>

    /**
     * Starts the offline sync (at once and whenever the network comes back). It is not a suspend
     * function, so it can be called outside a coroutine.
     */
    fun initialize()
}
