package com.rennonix.videos.metadata.data

import com.rennonix.videos.metadata.data.internal.SwitchableVideosFlow

/**
 * Exposes the SwitchableVideosFlow store behind offline video lists.
 */
interface OfflineVideosListProvider  {
    fun getStore() : SwitchableVideosFlow
}
