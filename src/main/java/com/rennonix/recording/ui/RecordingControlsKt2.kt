/*
 * Builds the screen-recording control panel in Compose by placing a close button, a settings
 * button, a title, microphone and camera-bubble toggle rows, a tip and a start/stop button in one
 * ConstraintLayout. Recording state, orientation and both chosen options come in as parameters,
 * and each tap goes back out through a callback, so the panel keeps no state of its own. Portrait
 * stacks the controls vertically, while landscape sets the two toggles and the record button side
 * by side under the title. While recording, the settings button is gone, both toggles are disabled
 * and the big button stops instead of starts.
 */
package com.rennonix.recording.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography

/**
 * Callers must pass the current values of isRecording, withCamera and withMicrophone on every
 * recomposition, because the toggles and button only display them and never flip them locally.
 */
@Composable
fun RecordingControls(
    isRecording: Boolean,
    isLandscape: Boolean,
    withCamera: Boolean,
    withMicrophone: Boolean,
    modifier: Modifier = Modifier,
    onCloseTapped: () -> Unit,
    onShowRecordingSettingsTapped: () -> Unit,
    onCameraBubbleSettingTapped: () -> Unit,
    onMicrophoneSettingTapped: () -> Unit,
    startScreenRecording: (withCamera: Boolean, withMicrophone: Boolean, onScreenRecordingResult: () -> Unit) -> Unit,
    stopScreenRecording: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(LocalLoomColors.current.background)
    ) {
        // All seven references are created every time, even when the settings button or tip is not
        // emitted; constraints may name references declared later, since ConstraintLayout resolves
        // links after measuring.
        val (
            closeButton,
            settingsButton,
            screenTitle,
            audioSetting,
            cameraBubbleSetting,
            cameraBubbleTip,
            recordScreenButton
        ) = createRefs()

        CloseButton(
            modifier = Modifier.constrainAs(closeButton) {
                top.linkTo(parent.top, 16.dp)
                start.linkTo(parent.start, 16.dp)
            },
            onTapped = onCloseTapped
        )

        // The settings entry is only offered before recording starts; while recording, its
        // reference stays unused and nothing links to it.
        if (!isRecording) {
            SettingsButton(
                onTapped = onShowRecordingSettingsTapped,
                modifier = Modifier.constrainAs(settingsButton) {
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                }
            )
        }

        Text(
            text = stringResource(R.string.start_screen_recording),
            modifier = Modifier
                .constrainAs(screenTitle) {
                    // Linking both start and end to the parent centres the title, and the 64dp
                    // horizontal padding keeps its text clear of the close and settings buttons
                    // sitting 16dp in from the corners.
                    top.linkTo(parent.top, 28.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 64.dp),
            textAlign = TextAlign.Center,
            style = LocalLoomTypography.current.sBold.copy(
                color = LocalLoomColors.current.primaryText,
                fontSize = 16.sp
            )
        )

        // Landscape rows are 210dp wide instead of 320dp, so a shorter label is chosen to fit.
        val audioButtonTextId = if (isLandscape) {
            R.string.truncated_record_with_audio_setting
        } else {
            R.string.record_with_audio_setting
        }

        // Both isEnabled and isRecording are derived from the recording flag, which gives the
        // switch two separate guards against changes during a recording.
        SettingToggleRow(
            isEnabled = !isRecording,
            isLandscape = isLandscape,
            icon = R.drawable.ic_record_with_mic_icon,
            text = audioButtonTextId,
            isRecording = isRecording,
            modifier = Modifier
                .constrainAs(audioSetting) {
                    top.linkTo(screenTitle.bottom, 40.dp)
                    // In landscape the audio row, camera row and record button link to each other
                    // in both directions, running from 32dp inside the parent's start to 32dp
                    // inside its end, so the three 210dp controls share the width as one
                    // horizontal chain.
                    if (isLandscape) {
                        start.linkTo(parent.start, 32.dp)
                        end.linkTo(cameraBubbleSetting.start)
                    } else {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                },
            onToggle = onMicrophoneSettingTapped,
            isChecked = withMicrophone
        )

        val cameraBubbleButtonTextId = if (isLandscape) {
            R.string.truncated_record_with_camera_bubble_setting
        } else {
            R.string.record_with_camera_bubble_setting
        }
    
        SettingToggleRow(
            isEnabled = !isRecording,
            isLandscape = isLandscape,
            icon = R.drawable.ic_record_with_camera_icon,
            text = cameraBubbleButtonTextId,
            isRecording = isRecording,
            modifier = Modifier
                .constrainAs(cameraBubbleSetting) {
                    // In landscape, all three controls share the same top, 40dp below the title,
                    // while in portrait the camera row sits 12dp under the audio row.
                    if (isLandscape) {
                        top.linkTo(screenTitle.bottom, 40.dp)
                        start.linkTo(audioSetting.end)
                        end.linkTo(recordScreenButton.start)
                    } else {
                        top.linkTo(audioSetting.bottom, 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                },
            onToggle = onCameraBubbleSettingTapped,
            isChecked = withCamera
        )

        // The tip appears only in portrait; landscape has no vertical room under the row of three
        // controls.
        if (!isLandscape) {
            CameraBubbleTip(
                icon = R.drawable.ic_camera_bubble_tip,
                textRes = R.string.camera_bubble_tip,
                modifier = Modifier.constrainAs(cameraBubbleTip) {
                    top.linkTo(cameraBubbleSetting.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
        }

        ScreenRecordingButton(
            isLandscape = isLandscape,
            isRecording = isRecording,
            withCamera = withCamera,
            withMicrophone = withMicrophone,
            modifier = Modifier.constrainAs(recordScreenButton) {
                // In portrait the button is anchored 28dp above the parent's bottom rather than
                // under the tip, so any spare height falls between the tip and the button.
                if (isLandscape) {
                    top.linkTo(screenTitle.bottom, 40.dp)
                    start.linkTo(cameraBubbleSetting.end)
                    end.linkTo(parent.end, 32.dp)
                } else {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, 28.dp)
                }
            },
            startScreenRecording = startScreenRecording,
            stopScreenRecording = stopScreenRecording
        )
    }
}

/**
 * The icon column is centred vertically against a text column fixed at 240dp, so longer tip text
 * wraps instead of widening the row; a null content description marks the icon as decorative, and
 * an unspecified tint keeps the drawable's own colours.
 */
@Composable
fun CameraBubbleTip(
    @DrawableRes icon: Int,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Column(modifier = Modifier.width(240.dp)) {
            Text(
                text = stringResource(textRes),
                modifier = Modifier.padding(12.dp),
                color = LocalLoomColors.current.primaryText,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Both states keep the same width as the toggle rows, 210dp in landscape and 320dp in portrait, so
 * the column of controls lines up in either state.
 */
@Composable
fun ScreenRecordingButton(
    isLandscape: Boolean,
    isRecording: Boolean,
    withCamera: Boolean,
    withMicrophone: Boolean,
    modifier: Modifier = Modifier,
    startScreenRecording: (withCamera: Boolean, withMicrophone: Boolean, onScreenRecordingResult: () -> Unit) -> Unit,
    stopScreenRecording: () -> Unit
) {
    // Before recording, the button is a filled pill; clipping before the background rounds both
    // the fill and the click ripple, and the 80dp minimum height lets it grow with larger text.
    if (!isRecording) {
        Box(
            modifier = modifier
                .clip(CircleShape)
                .defaultMinSize(minHeight = 80.dp)
                .width(if (isLandscape) 210.dp else 320.dp)
                .background(LocalLoomColors.current.accent)
                .clickable {
                    // The option values captured at this recomposition are passed along, so the
                    // recording starts with whatever the two toggles currently show.
                    startScreenRecording(withCamera, withMicrophone) {
                    }
                }
        ) {
            Text(
                text = stringResource(R.string.record_screen_button),
                modifier = Modifier.padding(vertical = 28.dp).align(Alignment.Center),
                style = LocalLoomTypography.current.buttonText.copy(color = LocalLoomColors.current.onAccent)
            )
        }
    } else {
        // During recording, the button has a fixed 80dp height and an accent outline on the
        // background colour, and a tap only calls stopScreenRecording.
        Box(
            modifier = modifier
                .border(2.dp, LocalLoomColors.current.accent, CircleShape)
                .height(80.dp)
                .width(if (isLandscape) 210.dp else 320.dp)
                .background(LocalLoomColors.current.background)
                .clickable {
                    stopScreenRecording()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.stop_screen_recording_button),
                modifier = Modifier.padding(vertical = 28.dp).align(Alignment.Center),
                style = LocalLoomTypography.current.buttonText.copy(color = LocalLoomColors.current.accent)
            )
        }
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SettingToggleRow(
    isEnabled: Boolean,
    isLandscape: Boolean,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    isRecording: Boolean,
    modifier: Modifier = Modifier,
    onToggle: () -> Unit,
    isChecked: Boolean
) {
    // The pill matches the record button's width and 80dp minimum height, so the rows and the
    // button line up in both orientations.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .width(if (isLandscape) 210.dp else 320.dp)
            .defaultMinSize(minHeight = 80.dp)
            .background(LocalLoomColors.current.settingRowBackground)
    ) {
        Row(
            modifier = modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(text),
                modifier = Modifier.padding(vertical = 28.dp),
                tint = Color.Unspecified
            )
            // A weight of 1 lets the label take all the width the icon and switch leave, which
            // pushes the switch to the row's end.
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 28.dp)
                    .weight(1f),
                color = LocalLoomColors.current.onAccent,
                fontSize = 16.sp
            )
            // The switch only mirrors isChecked: with withMicrophone true it shows checked, a tap
            // calls onToggle without the new value, and it stays checked until the caller
            // recomposes with false.
            Switch(
                checked = isChecked,
                // Settings stay fixed while a recording is running
                onCheckedChange = { if (!isRecording) onToggle() },
                modifier = Modifier
                    .clip(CircleShape)
                    .width(56.dp)
                    .height(40.dp)
                    .align(Alignment.CenterVertically)
                    .semantics { testTagsAsResourceId = true }
                    .testTag("SCREEN_RECORDING_SETTING_TOGGLE"),
                enabled = isEnabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = LocalLoomColors.current.switchCheckedThumb,
                    checkedTrackColor = LocalLoomColors.current.switchCheckedTrack,
                    checkedBorderColor = SwitchOutlineColor,
                    uncheckedThumbColor = LocalLoomColors.current.switchUncheckedThumb,
                    uncheckedBorderColor = SwitchOutlineColor
                )
            )
        }
    }
}

/** Outline of the setting switches, in both states. */
private val SwitchOutlineColor = Color.White.copy(alpha = 0.2f)
