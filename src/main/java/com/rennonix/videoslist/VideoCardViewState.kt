/*
 * Holds the display data for one video card in the list as an immutable VideoListItem2 subtype,
 * with equality and copy from the data class.
 */
package com.rennonix.videoslist

import com.rennonix.offline.manager.OfflineStatus

/**
 * Each count sits beside its own unseen flag, and fields such as thumbnailUrl, duration,
 * percentageWatched and offlineSyncStatus may be null.
 */
data class VideoCardViewState(
    val id: String,
    val title: String,
    val createdAt: String,
    val ownerDisplayName: String,

    val thumbnailUrl: String?,

    val avatarUrl: String?,

    val shareUrl: String,

    val viewedByAvatars: List<String>,
    val totalViews: Int,
    val unseenViews: Boolean,

    val commentCount: Int,
    val unseenComments: Boolean,

    val reactionCount: Int,
    val unseenReactions: Boolean,

    val showShare: Boolean,
    val duration: String?,
    val isViewingUserOwner: Boolean,
    val showWatchedProgressBar: Boolean,
    val percentageWatched: Int?,
    val lastWatchTimeInSecs: Int?,
    val offlineSyncStatus: OfflineStatus?,
    val showWatchLaterButton: Boolean,
    val isOnWatchLater: Boolean,
) : VideoListItem2()
