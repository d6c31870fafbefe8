/*
 * Wraps RecordingSourceSection and hands it every recording deck input unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * It adds no state or layout of its own, so any change to the inputs must also be made in
 * RecordingSourceSection.
 */
@Composable
fun RecordingDeckContent(
    modifier: Modifier,
    recordingDeckViewModel: RecordingDeckViewModel,
    isLandscape: Boolean,
    avatarUrl: String,
    withCamera: Boolean,
    withMicrophone: Boolean,
    lensFacingState: State<Int>,
    countdownSecondsLeft: Int?,
    isPaused: Boolean,
    isRecordingInProgress: Boolean,
    hideRecordingControls: Boolean,
    onCloseTapped: Function0<Unit>,
    onShowRecordingSettingsTapped: Function0<Unit>,
    toggleCameraRecording: Function0<Unit>,
    selectedScreen: RecordingMode,
    toggleAudioRecording: Function0<Unit>,
    startScreenRecording: Function3<Boolean, Boolean, Function0<Unit>, Unit>,
    stopScreenRecording: Function0<Unit>,
    launchVideoPicker: Function0<Unit>
) {
    // Arguments are passed by position, so their order must match RecordingSourceSection's
    // parameter list. Neighbouring Booleans such as isPaused, isRecordingInProgress and
    // hideRecordingControls, or the Function0 callbacks, would still compile if swapped.
    RecordingSourceSection(
        modifier,
        recordingDeckViewModel,
        isLandscape,
        avatarUrl,
        withCamera,
        withMicrophone,
        lensFacingState,
        countdownSecondsLeft,
        isPaused,
        isRecordingInProgress,
        hideRecordingControls,
        onCloseTapped,
        onShowRecordingSettingsTapped,
        toggleCameraRecording,
        selectedScreen,
        toggleAudioRecording,
        startScreenRecording,
        stopScreenRecording,
        launchVideoPicker
    )
}
