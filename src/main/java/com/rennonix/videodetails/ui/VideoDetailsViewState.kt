package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.rennonix.offline.manager.OfflineStatus
import com.rennonix.videos.metadata.data.CTA
import com.rennonix.videos.metadata.data.TranscriptPhrase

/**
 * Snapshot the details screen renders. Tags arrive as one String, not a list; owner first name,
 * thumbnail, avatar, CTA, description and offline status may be absent.
 */
data class VideoDetailsViewState(
    val id: String,
    val title: String,
    val createdAt: String,
    val ownerUserId: String,
    val ownerDisplayName: String,
    val ownerFirstName: String?,
    val thumbnailUrl: String?,
    val avatarUrl: String?,
    val shareUrl: String,
    val downloadInfo: Nothing? = null,
    val showDownloadButton: Boolean,
    val showOfflineButton: Boolean,
    val cta: CTA?,
    val description: String?,
    val tags: String,
    val viewedByAvatars: List<String>,
    val totalViews: Int,
    val offlineSyncStatus: OfflineStatus?,
    val viewerIsOwner: Boolean,
    val transcriptPhrases: List<TranscriptPhrase>,
    val showWatchLaterButton: Boolean,
    val isOnWatchLater: Boolean,
)

/**
 * Sets the watch later flag of a loaded video; a state that is not loaded is returned as it is.
 */
internal fun withWatchLaterLoading(viewModelState: Async<VideoDetailsViewState>, bool: Boolean): Async<VideoDetailsViewState> =
    if (viewModelState is Success) Success(viewModelState().copy(isOnWatchLater = bool)) else viewModelState

/**
 * Puts a new title on a loaded video; a state that is not loaded is returned as it is.
 */
internal fun Async<VideoDetailsViewState>.withTitle(title: String): Async<VideoDetailsViewState> =
    if (this is Success) Success(this().copy(title = title)) else this
