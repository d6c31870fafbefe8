/*
 * Toggles audio recording based on the current isRecording value. Stopping runs
 * StopRecordingSuspend in the view model scope, and starting asks the view model for an audio
 * recording. Each branch logs its own analytics tap and also switches the screen-on setting and
 * the back callback.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.State
import com.rennonix.commonui.BackCallbackController
import com.rennonix.commonui.WindowController
import kotlinx.coroutines.launch

private class RecordingToggleAction2(
    private val viewModel: RecordingDeckViewModel,
    private val logTap: (RecordingAnalyticsEvent.EventItem) -> Unit,
    private val screenUtils: WindowController,
    private val backPressDisabler: BackCallbackController,
    private val isRecording: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isRecording.value) {
            // The stop runs asynchronously, so the log, screen-off and back-callback changes below
            // can run before it finishes.
            viewModel.scope.launch {
                StopRecordingSuspend(viewModel).invoke()
            }
            logTap(RecordingAnalyticsEvent.EventItem.AudioRecordStop)
            screenUtils.allowScreenOff()
            backPressDisabler.disable()
        } else {
            viewModel.startCameraOrAudioRecording(audioRecording = true)
            logTap(RecordingAnalyticsEvent.EventItem.AudioRecordStart)
            screenUtils.keepScreenOn()

            // The back callback stays enabled from this start until the stop branch disables it.
            backPressDisabler.enable()
        }
    }
}
