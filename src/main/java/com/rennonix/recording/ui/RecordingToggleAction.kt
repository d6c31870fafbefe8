/*
 * Toggles camera recording based on isRecording: a stop launches the stop coroutine, logs the tap,
 * lets the screen sleep and disables the back callback, while a start does the opposite with audio
 * off.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.MutableState
import com.rennonix.commonui.BackCallbackController
import com.rennonix.commonui.WindowController
import kotlinx.coroutines.launch

internal class RecordingToggleAction(
    private val viewModel: RecordingDeckViewModel,
    private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
    private val screenUtils: WindowController,
    private val backPressDisabler: BackCallbackController,
    private val isRecording: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // isRecording is only read here, so something else must flip it for the next tap to take
        // the other branch.
        if (isRecording.value) {
            // The stop is launched, so the steps below run before it finishes.
            viewModel.scope.launch { StopRecordingSuspend(viewModel)() }
            logTap(RecordingAnalyticsEvent.EventItem.CameraRecordStop)
            screenUtils.allowScreenOff()
            backPressDisabler.disable()
        } else {
            viewModel.startCameraOrAudioRecording(audioRecording = false)
            logTap(RecordingAnalyticsEvent.EventItem.CameraRecordStart)
            screenUtils.keepScreenOn()
            backPressDisabler.enable()
        }
    }
}
