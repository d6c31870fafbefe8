/*
 * Holds the Mavericks state for the video details screen. Details, comments and reactions load
 * asynchronously and start Uninitialized. The other fields hold screen settings, a toast, a close
 * request, editing, permission and report flags, and an abuse report. All of them start null or
 * false except the two reply-recording flags, which start true.
 */
package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.reactions.ui.ReactionsViewState
import report.AbuseReport

/**
 * Updates replace the whole value through copy, as setFullscreenModeCoroutine does.
 */
data class VideoDetailsState(
    val videoDetailsViewState: Async<VideoDetailsViewState> = Uninitialized,
    val commentsViewState: Async<CommentsViewState> = Uninitialized,
    val reactionsViewState: Async<ReactionsViewState> = Uninitialized,
    val screenState: ScreenState = ScreenState(),
    val toastMessage: String? = null,
    val closeUI: Boolean = false,
    val reactionOverlay: String? = null,
    val usingPassword: Boolean = false,
    val editingTitle: Boolean = false,
    val editingDescription: Boolean = false,
    val showPermissionsDeniedBanner: Boolean = false,
    val isRecordAnAudioReplyEnabled: Boolean = true,
    val isRecordAVideoReplyEnabled: Boolean = true,
    val abuseReport: AbuseReport? = null,
    val showReportConfirmationDialog: Boolean = false
) : MavericksState
