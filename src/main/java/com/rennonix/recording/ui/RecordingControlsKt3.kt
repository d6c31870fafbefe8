/*
 * Draws a full-screen recording overlay from state that the caller passes in, and reports taps
 * back through callbacks. RecordingBar reads the rotation once and builds one constraint object
 * per ref from it. Before recording starts it shows close and settings buttons; while recording it
 * shows an elapsed time pill. NorteVia is composed in every state and picks a stop button, a
 * countdown or a record button. The record, stop and countdown views share one layout: a
 * translucent outer circle that fills a 72dp box, with a 64dp circle in the error color inside it.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlin.time.DurationUnit
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.i18n.DurationFormatter

@Composable
fun RecordingBar(
    countdownSecondsLeft: Int?,
    isPaused: Boolean,
    isRecordingInProgress: Boolean,
    onCloseTapped: () -> Unit,
    onShowRecordingSettingsTapped: () -> Unit,
    toggleRecording: () -> Unit,
    isAudio: Boolean
) {
    val windowController = androidx.activity.c0_2.N(currentComposer)
    // Rotation is read once and kept for the lifetime of this composition.
    val rotation = remember { windowController.getRotationDegrees() }
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each ref gets its own constraint object, and remember keeps each instance across
        // recompositions. Because rotation is never read again, those remembered objects stay in
        // step with it.
        val (close, settings, toggle, label) = createRefs()
        val closeModifier = Modifier.constrainAs(close, remember { IndicatorConstraints(rotation) })
        val settingsModifier = Modifier.constrainAs(settings, remember { CountdownConstraints(rotation) })
        // The elapsed time label is placed by ToggleButtonConstraints and NorteVia's control by
        // LabelConstraints, so editing one of these classes moves the widget bound here, not the
        // one its name suggests.
        val labelModifier = Modifier.constrainAs(label, remember { ToggleButtonConstraints(rotation) })
        val toggleModifier = Modifier.constrainAs(toggle, remember { LabelConstraints(rotation) })

        // Close and settings also stay visible during the countdown, because a countdown only runs
        // while no recording is in progress.
        if (!isRecordingInProgress) {
            CloseButton(
                onTapped = onCloseTapped,
                modifier = closeModifier
            )

            SettingsButton(
                onTapped = onShowRecordingSettingsTapped,
                modifier = settingsModifier
            )
        }

        // The label stays on screen while a recording is paused; isPaused only changes its dot
        // color and stops the clock.
        if (isRecordingInProgress) {
            ElapsedTimeLabel(
                isPaused,
                labelModifier
            )
        }

        // Composed in every state; NorteVia decides for itself which control to show.
        NorteVia(
            countdownSecondsLeft = countdownSecondsLeft,
            isRecordingInProgress = isRecordingInProgress,
            toggleRecording = toggleRecording,
            modifier = toggleModifier,
            isAudio = isAudio
        )
    }
}

@Composable
fun CloseButton(
    onTapped: () -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier
) {
    IconButton(
        onClick = onTapped,
        modifier = modifier,
        content = RecordingComposables2.closeButtonContent
    )
}

@Composable
fun CountdownText(
    modifier: androidx.compose.ui.Modifier = Modifier,
    countdownSecondsLeft: Int
) {
    // The outer circle fills NorteVia's 72dp box. The inner circle is 64dp, which leaves a 4dp
    // translucent ring on each side. This Surface has no onClick, so taps during the countdown do
    // nothing.
    Surface(
        modifier = modifier
            .fillMaxSize()
            .semantics(properties = CountdownSemantics),
        shape = CircleShape,
        color = LocalLoomColors.current.overlay().copy(alpha = 0.4f)
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(64.dp)
                .background(LocalLoomColors.current.error()),
            contentAlignment = Alignment.Center
        ) {
            // The number is shown as it is, so 3 renders as "3". The 4dp bottom padding makes the
            // centered text box 4dp taller, which lifts the digits about 2dp above the true
            // center.
            Text(
                text = countdownSecondsLeft.toString(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = Color.White,
                fontSize = 40.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun SettingsButton(
    onTapped: () -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier
) {
    IconButton(
        onClick = onTapped,
        modifier = modifier,
        content = RecordingComposables2.recordingSettingsButtonContent
    )
}

/**
 * The opt-in is needed for testTagsAsResourceId, which exposes RECORD_BUTTON as a resource id so
 * that UI tests outside Compose can find it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecordButton(
    modifier: androidx.compose.ui.Modifier = Modifier,
    isAudio: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTapped: () -> Unit
) {
    val contentDescription = stringResource(id = R.string.start_recording_button_content_description)
    // The content description and test tag are set on the outer node, so the icon image below
    // carries only its own MIC_ICON tag and has no description of its own.
    val labelModifier = modifier.fillMaxSize().semantics {
        this.contentDescription = contentDescription
        testTagsAsResourceId = true
        testTag = "RECORD_BUTTON"
    }
    Surface(
        onClick = onTapped,
        modifier = labelModifier,
        shape = CircleShape,
        color = LocalLoomColors.current.overlay().copy(alpha = 0.4f),
        interactionSource = interactionSource
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(64.dp)
                .background(LocalLoomColors.current.error()),
            contentAlignment = Alignment.Center
        ) {
            // The mic icon appears only for audio recordings; otherwise the button is a plain
            // filled circle.
            if (isAudio) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mic),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp, 30.dp)
                        .semantics { testTag = "MIC_ICON" }
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StopButton(
    modifier: androidx.compose.ui.Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTapped: () -> Unit
) {
    // Built like RecordButton, but tagged STOP_BUTTON and given its inner content from
    // RecordingComposables2.
    val contentDescription = stringResource(id = R.string.stop_recording_button_content_description)
    val labelModifier = modifier.fillMaxSize().semantics {
        this.contentDescription = contentDescription
        testTagsAsResourceId = true
        testTag = "STOP_BUTTON"
    }
    Surface(
        onClick = onTapped,
        modifier = labelModifier,
        shape = CircleShape,
        color = LocalLoomColors.current.overlay().copy(alpha = 0.4f),
        interactionSource = interactionSource,
        content = RecordingComposables2.coloredBoxContent
    )
}

@Composable
fun ElapsedTimeLabel(isPaused: Boolean, modifier: androidx.compose.ui.Modifier = Modifier) {
    // The dot uses the onSurface color while paused and the error color while the recording is
    // running.
    val color = if (isPaused) LocalLoomColors.current.onSurface() else LocalLoomColors.current.error()
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(percent = 100))
            .background(LocalLoomColors.current.overlay())
    ) {
        // Elapsed time keeps counting only while the recording is not paused.
        val elapsedTime by com.rennonix.commonui.rememberChronometerState(!isPaused)
        Row(
            modifier = Modifier.height(22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clip(CircleShape)
                    .size(8.dp)
                    .background(color)
            )
            // The chronometer's seconds count is widened to Long and formatted as a duration in
            // seconds.
            Text(
                text = DurationFormatter.formatDuration(
                    elapsedTime.secondsElapsed.toLong(),
                    DurationUnit.SECONDS,
                    true,
                    true
                ),
                modifier = Modifier.padding(start = 6.dp, end = 8.dp),
                color = LocalLoomColors.current.slot1(),
                style = LocalLoomTypography.current.xsBold
            )
        }
    }
}

/**
 * The checks run in a fixed order, and an in-progress recording wins over a countdown. For
 * example, isRecordingInProgress true with countdownSecondsLeft 2 shows StopButton. Not recording
 * with a countdown of 2 shows "2". Not recording with a null countdown shows RecordButton.
 */
@Composable
fun NorteVia(
    countdownSecondsLeft: Int?,
    isRecordingInProgress: Boolean,
    toggleRecording: () -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
    isAudio: Boolean
) {
    Box(
        modifier = modifier.size(72.dp)
    ) {
        if (isRecordingInProgress) {
            // StopButton and RecordButton both call the same toggleRecording callback, so the
            // caller alone decides whether a tap starts or stops recording.
            StopButton(
                onTapped = toggleRecording
            )
        } else if (countdownSecondsLeft != null) {
            CountdownText(
                countdownSecondsLeft = countdownSecondsLeft
            )
        } else {
            RecordButton(
                isAudio = isAudio,
                onTapped = toggleRecording
            )
        }
    }
}
