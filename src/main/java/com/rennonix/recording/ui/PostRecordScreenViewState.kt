/*
 * Mavericks state for the post-record screen. Its defaults mean nothing is loaded: texts and ids
 * are null, and no editing, dialog or auto-context loading is active.
 */
package com.rennonix.recording.ui

import com.airbnb.mvrx.MavericksState

data class PostRecordScreenViewState(
    val title: String? = null,
    val summary: String? = null,
    val isEditingTitle: Boolean = false,
    val isEditingSummary: Boolean = false,
    val previewFile: String? = null,
    val videoId: String? = null,
    val shareUrl: String? = null,
    val toastMessage: String? = null,
    val showDeleteRecordingConfirmationDialog: Boolean = false,
    val isAutoContextLoading: Boolean = false,
) : MavericksState
