/*
 * Handles the intent returned by the media projection permission flow. It starts screen recording
 * with the chosen camera and microphone flags, runs the onRecordingStarted callback, and then
 * launches a coroutine in the view model scope that copies the recording client's state into the
 * view state.
 */
package com.rennonix.recording.ui

import android.content.Intent
import kotlinx.coroutines.launch

internal class MediaProjectionResultHandler(
    private val viewModel: RecordingDeckViewModel,
    private val isCameraEnabled: Boolean,
    private val isMicrophoneEnabled: Boolean,
    private val onRecordingStarted: () -> Unit = {},
) : (Intent) -> Unit {
    override fun invoke(mediaProjectionTokenIntent: Intent) {
        viewModel.screenRecordingClient.startRecording(
            isCameraEnabled, isMicrophoneEnabled, mediaProjectionTokenIntent
        )
        onRecordingStarted()
        viewModel.scope.launch {
            CheckScreenRecordingStateCoroutine(viewModel).invoke()
        }
    }
}
