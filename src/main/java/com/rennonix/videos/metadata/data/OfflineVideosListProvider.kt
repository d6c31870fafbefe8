package com.rennonix.videos.metadata.data

import kotlinx.coroutines.flow.Flow

/**
 * Exposes the offline videos list (a SwitchableVideosFlow in offline mode).
 */
interface OfflineVideosListProvider  {
    fun getStore() : Flow<List<VideoMetadata>>
}
