/*
 * Builds a vertical strip of Compose recording controls: an elapsed-time timer, stop,
 * pause/resume, a camera bubble toggle and cancel, plus a separate icon gated by a visibility
 * flag. State comes in as StateFlow<Boolean> values that each composable collects with
 * collectAsState, so a change to the caller's flow redraws the matching control. Actions go out
 * through callbacks, and each button first calls logEvent with an event name and the source
 * "tapped". None of these composables writes to the flows it receives, so a toggle changes its
 * look only after the caller's callback updates the flow.
 */
package com.rennonix.commonui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.rennonix.android.R
import com.rennonix.i18n.DurationFormatter
import kotlin.time.DurationUnit

/**
 * Stacks the controls top to bottom in a fixed order: timer, stop, pause/resume, camera, cancel.
 * The same recordingState flow feeds both the timer and the pause/resume toggle, so the two always
 * read the same running-or-paused value.
 */
@Composable
fun RecordingControls(
    cameraBubbleState: StateFlow<Boolean>,
    recordingState: StateFlow<Boolean>,
    startCameraBubble: () -> Unit,
    removeCameraBubble: () -> Unit,
    cancelRecording: () -> Unit,
    stopScreenRecording: () -> Unit,
    logEvent: (eventName: String, source: String) -> Unit,
    pauseRecording: () -> Unit,
    resumeRecording: () -> Unit
) {
    Box(
        modifier = Modifier.padding(top = 20.dp)
    ) {
        Column {
            RecordingTimer(
                recordingState = recordingState
            )
            StopRecordingButton(
                stopScreenRecording = stopScreenRecording,
                logEvent = logEvent
            )
            PauseResumeButton(
                recordingState = recordingState,
                pauseRecording = pauseRecording,
                resumeRecording = resumeRecording,
                logEvent = logEvent
            )
            CameraBubbleButton(
                cameraBubbleState = cameraBubbleState,
                startCameraBubble = startCameraBubble,
                removeCameraBubble = removeCameraBubble,
                logEvent = logEvent
            )
            CancelRecordingButton(
                cancelRecording = cancelRecording,
                logEvent = logEvent
            )
        }
    }
}

@Composable
fun PauseResumeButton(
    recordingState: StateFlow<Boolean>,
    pauseRecording: () -> Unit,
    resumeRecording: () -> Unit,
    logEvent: (eventName: String, source: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 3.dp).semantics {
            // This is the only button in this file with a test tag; the timer text carries the
            // other one.
            testTag = "PAUSE_RECORDING_ICON"
        }

    ) {
        // A true value means recording is in progress. It drives both the checked state and which
        // icon is drawn.
        val recordingInProgress = recordingState.collectAsState()
        // onCheckedChange ignores the new checked value it is given and branches on the collected
        // value instead. For example, a tap while the value is true logs pause_recording and then
        // calls pauseRecording.
        IconToggleButton(
            checked = recordingInProgress.value,
            onCheckedChange = {
                if (recordingInProgress.value) {
                    logEvent("pause_recording", "tapped")
                    pauseRecording()
                } else {
                    logEvent("resume_recording", "tapped")
                    resumeRecording()
                }
            },
            modifier = Modifier.size(48.dp),
            enabled = true
        ) {
            // While recording, this shows the pause icon as the next action; while paused, it
            // shows the resume icon. Each has a content description that states the current state.
            if (recordingInProgress.value) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pause_recording_controls),
                    contentDescription = stringResource(R.string.recording_in_progress)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_resume_recording_controls),
                    contentDescription = stringResource(R.string.recording_paused)
                )
            }
        }
    }

}

@Composable
fun StopRecordingButton(
    stopScreenRecording: () -> Unit,
    logEvent: (eventName: String, source: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 3.dp)
    ) {
        // Logs stop_recording before calling stopScreenRecording. The icon comes from the shared
        // stopIconLambda.
        IconButton(
            onClick = {
                logEvent("stop_recording", "tapped")
                stopScreenRecording()
            },
            modifier = Modifier.size(48.dp),
            content = stopIconLambda
        )
    }
}

@Composable
fun RecordingTimer(recordingState: StateFlow<Boolean>) {
    Column(
        modifier = Modifier.padding(vertical = 3.dp)
    ) {
        // The current recording flag is passed as isRunning. It is read again on each
        // recomposition, so a flip of the flow reaches the chronometer state on the next frame.
        val chronometerState = rememberChronometerState(isRunning = recordingState.collectAsState().value)
        Box(
            modifier = Modifier
                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                .size(48.dp)
        ) {
            // secondsElapsed is widened to Long and formatted with DurationUnit.SECONDS.
            val timerText = DurationFormatter.formatDuration(
                chronometerState.value.secondsElapsed.toLong(),
                DurationUnit.SECONDS,
                true,
                true
            )
            val type = LocalTypography.current
            // The OpenType "tnum" feature requests tabular figures, so every digit has the same
            // width and the centred text does not jitter as the seconds change.
            Text(
                text = timerText,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp)
                    .align(Alignment.Center)
                    .semantics {
                        testTag = "RECORDING_TIMER"
                    },
                color = Color.White,
                fontFamily = type.fontFamily,
                textAlign = TextAlign.Center,
                style = type.xxsBook.copy(fontFeatureSettings = "tnum")
            )
        }
    }
}

@Composable
fun CameraBubbleButton(
    cameraBubbleState: StateFlow<Boolean>,
    startCameraBubble: () -> Unit,
    removeCameraBubble: () -> Unit,
    logEvent: (eventName: String, source: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 3.dp)
    ) {
        // A true value means the camera bubble is currently shown.
        val cameraButtonOn = cameraBubbleState.collectAsState()
        // This follows the same pattern as the pause toggle. It branches on the collected value
        // rather than the checked argument, so a tap while it is true logs remove_camera and
        // removes the bubble.
        IconToggleButton(
            checked = cameraButtonOn.value,
            onCheckedChange = {
                if (cameraButtonOn.value) {
                    logEvent("remove_camera", "tapped")
                    removeCameraBubble()
                } else {
                    logEvent("add_camera", "tapped")
                    startCameraBubble()
                }
            },
            modifier = Modifier.size(48.dp),
            enabled = true
        ) {
            if (cameraButtonOn.value) {
                Image(
                    painter = painterResource(R.drawable.ic_with_camera_bubble),
                    contentDescription = stringResource(R.string.with_camera_bubble)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_no_camera_bubble),
                    contentDescription = stringResource(R.string.no_camera_bubble)
                )
            }
        }
    }
}

/**
 * Only reads the flow even though it is mutable. The image is drawn only while the flow is true,
 * otherwise the row is empty. No click handling is attached here.
 */
@Composable
fun HideRecordingControlsIcon(showRemoveControls: MutableStateFlow<Boolean>) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top
    ) {
        val isVisible = showRemoveControls.collectAsState()
        if (isVisible.value) {
            Image(
                painter = painterResource(R.drawable.ic_hide_recording_controls),
                contentDescription = stringResource(R.string.hide_recording_controls),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
fun CancelRecordingButton(
    cancelRecording: () -> Unit,
    logEvent: (eventName: String, source: String) -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = 3.dp)
    ) {
        // Logs cancel_recording, then calls cancelRecording. The icon comes from cancelIconLambda.
        IconButton(
            onClick = {
                logEvent("cancel_recording", "tapped")
                cancelRecording()
            },
            modifier = Modifier.size(48.dp),
            content = cancelIconLambda
        )
    }
}
