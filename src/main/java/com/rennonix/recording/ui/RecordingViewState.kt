/*
 * Immutable Mavericks state for the recording screen. It holds countdown, capture options, mode
 * selection, dialog and navigation flags, and file details. Changes are made by copying the state
 * with new values, as the reducer objects do, rather than by mutating it.
 */
package com.rennonix.recording.ui

import com.airbnb.mvrx.MavericksState

/**
 * Every property has a default, so RecordingViewState() builds an initial state. That state has
 * camera and microphone on, lensFacing 0, CAMERA mode, and every flag false.
 */
final data class RecordingViewState constructor(
    val countdownSecondsLeft: Int? = null,
    val isRecording: Boolean = false,
    val withCamera: Boolean = true,
    val withMicrophone: Boolean = true,
    val isPaused: Boolean = false,
    val lensFacing: Int = 0,
    val avatarUrl: String? = null,
    val recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility = RecordingTypeSelectorVisibility.allVisible,
    val selectedScreen: RecordingMode = RecordingMode.CAMERA,
    val showCommitReplySelector: Boolean = false,
    val hideRecordingControls: Boolean = false,
    val navigateBack: Boolean = false,
    val navigateToMyLooms: Boolean = false,
    val navigateToPostRecordScreen: Boolean = false,
    val recordingSessionId: String? = null,
    val showRecordingError: Boolean = false,
    val showRecordingUseCaseTips: Boolean = false,
    val showFileTooLargeError: Boolean = false,
    val showFileUploadConfirmationDialog: Boolean = false,
    val showDiscardRecordingConfirmationDialog: Boolean = false,
    val fileSizeInBytes: Long? = null,
    val filename: String? = null,
    val canUpload: Boolean = false
) : MavericksState
