/*
 * Bundles a video id, share URL, ownership flag and screen source.
 */
package com.rennonix.videoslist

import com.rennonix.analytics.ScreenSource

data class ShareInfo (
    val id: String,
    val shareUrl: String,
    val isViewingUserOwner: Boolean,
    val screenSource: ScreenSource
)
