/*
 * Forwards every captured value to RecordingDeckContent without changing it, so the wrapper adds
 * no logic of its own. Four arguments are renamed along the way: showRecordingUseCaseTips becomes
 * showUseCaseTips, showFileUploadConfirmationDialog becomes showFileUploadConfirmation,
 * fileSizeInBytes becomes fileSize and filename becomes fileName. A search by field name alone
 * will therefore miss these call-site parameters. Callbacks such as pauseRecording,
 * startScreenRecording or logTap are handed on as the same function objects and are never wrapped,
 * so any behaviour behind them comes from whoever built this instance.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Bundles every argument of RecordingDeckContent so the whole deck can be passed on as one
 * composable. All values are captured once at construction, so plain fields such as isPaused or
 * countdownSecondsLeft never change for an instance, and showing new state needs a new wrapper.
 * lensFacingState is kept as the holder object rather than a value read from it.
 */
class RecordingDeckContentWrapper(
  private val modifier: Modifier,
  private val viewModel: RecordingDeckViewModel,
  private val avatarUrl: String,
  private val showRecordingUseCaseTips: Boolean,
  private val lensFacingState: State<Int>,
  private val countdownSecondsLeft: Int?,
  private val isPaused: Boolean,
  private val isRecordingInProgress: Boolean,
  private val withCamera: Boolean,
  private val withMicrophone: Boolean,
  private val hideRecordingControls: Boolean,
  private val canUpload: Boolean,
  private val onCloseTapped: () -> Unit,
  private val showRecordingSettings: () -> Unit,
  private val toggleCameraRecording: () -> Unit,
  private val toggleAudioRecording: () -> Unit,
  private val startScreenRecording: (Boolean, Boolean, () -> Unit) -> Unit,
  private val stopScreenRecording: () -> Unit,
  private val pauseRecording: () -> Unit,
  private val resumeRecording: () -> Unit,
  private val discardRecording: () -> Unit,
  private val restartRecording: () -> Unit,
  private val discardRecordingReply: () -> Unit,
  private val commitRecordingReply: () -> Unit,
  private val launchVideoPicker: () -> Unit,
  private val recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility,
  private val selectedScreen: RecordingMode,
  private val showCommitReplySelector: Boolean,
  private val showRecordingError: Boolean,
  private val showFileTooLargeError: Boolean,
  private val showFileUploadConfirmationDialog: Boolean,
  private val fileSizeInBytes: Long?,
  private val filename: String,
  private val showDiscardRecordingConfirmationDialog: Boolean,
  private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit
) {
  // Because it is @Composable, this can only run inside a composition. Each run emits
  // RecordingDeckContent with the same captured values.
  @Composable
  operator fun invoke() {
    // Every argument is named, so the order of the two parameter lists does not matter. A new
    // field here needs a matching RecordingDeckContent parameter. A null fileSizeInBytes is passed
    // on as null.
    RecordingDeckContent(
      modifier = modifier,
      viewModel = viewModel,
      avatarUrl = avatarUrl,
      showUseCaseTips = showRecordingUseCaseTips,
      lensFacingState = lensFacingState,
      countdownSecondsLeft = countdownSecondsLeft,
      isPaused = isPaused,
      isRecordingInProgress = isRecordingInProgress,
      withCamera = withCamera,
      withMicrophone = withMicrophone,
      hideRecordingControls = hideRecordingControls,
      canUpload = canUpload,
      onCloseTapped = onCloseTapped,
      showRecordingSettings = showRecordingSettings,
      toggleCameraRecording = toggleCameraRecording,
      toggleAudioRecording = toggleAudioRecording,
      startScreenRecording = startScreenRecording,
      stopScreenRecording = stopScreenRecording,
      pauseRecording = pauseRecording,
      resumeRecording = resumeRecording,
      discardRecording = discardRecording,
      restartRecording = restartRecording,
      discardRecordingReply = discardRecordingReply,
      commitRecordingReply = commitRecordingReply,
      launchVideoPicker = launchVideoPicker,
      recordingTypeSelectorVisibility = recordingTypeSelectorVisibility,
      selectedScreen = selectedScreen,
      showCommitReplySelector = showCommitReplySelector,
      showRecordingError = showRecordingError,
      showFileTooLargeError = showFileTooLargeError,
      showFileUploadConfirmation = showFileUploadConfirmationDialog,
      fileSize = fileSizeInBytes,
      fileName = filename,
      showDiscardRecordingConfirmationDialog = showDiscardRecordingConfirmationDialog,
      logTap = logTap
    )
  }
}
