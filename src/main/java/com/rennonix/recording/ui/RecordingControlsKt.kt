/*
 * Lays out a recording control bar in Jetpack Compose as three slots (start, middle, end).
 * ThreeSectionLayout places them in a Row, or in a Column when the display is rotated.
 * RecordingControlsBar decides what fills each slot from the recording state, the selected
 * RecordingMode, the selector visibility and the commit-reply flag, and fills any empty slot with
 * a 48 dp box. Most tap callbacks are wrapped, inside remember, in handler objects that also
 * receive logTap. ThreeSectionLayout, ScreenTypeSelector and TitledRecordingSection each read the
 * rotation on their own, while PauseResumeButton uses the configuration orientation instead.
 */
package com.rennonix.recording.ui

import android.content.res.Configuration
import androidx.activity.c0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.commonui.LoomTheme

@Composable
fun ThreeSectionLayout(
    modifier: Modifier,
    startSection: @Composable () -> Unit,
    middleSection: @Composable () -> Unit,
    endSection: @Composable () -> Unit
) {
    val windowInfo = c0_2.N(currentComposer)
    // remember has no keys, so the rotation read on first composition is kept for as long as this
    // call stays in the composition. Any value other than 0 or 180 counts as rotated: at 90,
    // endSection is drawn first, and at 270 the usual start-to-end order is kept.
    val screenOrientation = remember { windowInfo.getRotationDegrees() }
    if (screenOrientation != 0 && screenOrientation != 180) {
        // Rotated screen: sections are stacked vertically, start and end swap places at 90 degrees
        Column(modifier = modifier.fillMaxHeight().padding(vertical = 16.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
            if (screenOrientation == 90) endSection() else startSection()
            middleSection()
            if (screenOrientation == 90) startSection() else endSection()
        }
    } else {
        Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            startSection()
            middleSection()
            endSection()
        }
    }
}

@Composable
fun RecordingControlsBar(
    modifier: Modifier,
    recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility,
    isRecordingInProgress: Boolean,
    isPaused: Boolean,
    selectedScreen: RecordingMode,
    showCommitReplySelector: Boolean,
    canUpload: Boolean,
    onScreenTypeSelected: (RecordingMode) -> Unit,
    discardRecordingReply: () -> Unit,
    commitRecordingReply: () -> Unit,
    pauseRecording: () -> Unit,
    resumeRecording: () -> Unit,
    switchCameraLens: () -> Unit,
    onDiscardRecordingTapped: () -> Unit,
    logTap: (RecordingAnalyticsEvent.EventItem) -> Unit
) {
    ThreeSectionLayout(modifier = modifier, startSection = {
        if (isRecordingInProgress) {
            // The 48 dp Box placeholders keep every slot taking up space, so SpaceBetween still
            // puts the middle section between the two outer slots when a slot has nothing to show.
            // While recording in SCREEN mode, neither discard nor pause is offered.
            if (selectedScreen != RecordingMode.SCREEN) DiscardButton(onTapped = remember(logTap, onDiscardRecordingTapped) { DiscardTapHandler(onDiscardRecordingTapped, logTap) }) else Box(Modifier.size(48.dp))
        } else if (recordingTypeSelectorVisibility == RecordingTypeSelectorVisibility.allVisible && canUpload) {
            // Upload is offered here only when every selector is visible and canUpload is true.
            // ScreenTypeSelector drops UPLOAD from its chips, so this is the only place an upload
            // entry can appear.
            TitledRecordingSection(selected = selectedScreen == RecordingMode.UPLOAD, onTapped = remember(onScreenTypeSelected) { SelectUploadScreenTypeAction(onScreenTypeSelected) }, title = RecordingMode.UPLOAD.title)
        } else Box(Modifier.size(48.dp))
    }, middleSection = {
        if (isRecordingInProgress) {
            if (selectedScreen != RecordingMode.SCREEN) PauseResumeButton(
                isPaused = isPaused,
                pauseRecording = remember(logTap, pauseRecording) { PauseRecordingTapAction(pauseRecording, logTap) },
                resumeRecording = remember(logTap, resumeRecording) { ResumeRecordingAction(resumeRecording, logTap) }
            ) else Box(Modifier.size(48.dp))
        } else if (recordingTypeSelectorVisibility != RecordingTypeSelectorVisibility.noneVisible && !showCommitReplySelector) {
            val visibility = recordingTypeSelectorVisibility
            require(visibility != RecordingTypeSelectorVisibility.noneVisible)
            // Chip order is fixed at camera, screen, audio, upload, whatever order the flags are
            // set in. For example, with only the screen and audio flags set, the list is [SCREEN,
            // AUDIO].
            val list = buildList {
                if (visibility.showCameraRecording) add(RecordingMode.CAMERA)
                if (visibility.showScreenRecording) add(RecordingMode.SCREEN)
                if (visibility.showAudioRecording) add(RecordingMode.AUDIO)
                if (visibility.showUploadVideo) add(RecordingMode.UPLOAD)
            }
            ScreenTypeSelector(list = list, onScreenTypeSelected = onScreenTypeSelected, selectedScreen = selectedScreen)
        } else Box(Modifier.size(48.dp))

        if (showCommitReplySelector) {
            // This runs after the if/else above, so when nothing is recording the commit buttons
            // follow a 48 dp placeholder. When a recording is in progress and not in SCREEN mode,
            // they follow the pause button.
            CommitReplyButtons(Modifier, discardRecordingReply, commitRecordingReply)
        }
    }, endSection = {
        if (selectedScreen == RecordingMode.CAMERA && !showCommitReplySelector) {
            // The lens switch appears only in CAMERA mode and is hidden while the commit-reply
            // buttons are shown.
            SwitchCameraButton(onTapped = switchCameraLens)
        } else Box(Modifier.size(48.dp))
    })
}

@Composable
fun Divider(modifier: Modifier = Modifier) = Box(modifier.size(4.dp).clip(CircleShape).background(Color.Gray, RectangleShape))

@Composable
fun ScreenTypeChip(modifier: Modifier = Modifier, selected: Boolean = false, screen: RecordingMode, onTapped: () -> Unit) {
    // Selected and unselected chips differ only in text colour and in the dot drawn under the
    // label.
    val color = if (selected) LoomTheme.LocalColors.current.getColorSlot42() else LoomTheme.LocalColors.current.getColorSlot43()

    Column(modifier = modifier.clickable(onClick = onTapped), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(screen.title),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
            color = color,
            fontSize = 14.sp
        )
        if (selected) Divider()
    }
}

@Composable
fun CommitButton(modifier: Modifier = Modifier, onTapped: () -> Unit) {
    Box(modifier = modifier.height(44.dp).clip(CircleShape).background(LoomTheme.LocalColors.current.getColorSlot1(), RectangleShape)) {
        Button(onClick = onTapped) {
            // The Button content lambda runs in a RowScope, and that scope is passed to the
            // sendReplyButton content.
            RecordingDeckButtons.sendReplyButton.invoke(this)
        }
    }
}

@Composable
fun CommitReplyButtons(modifier: Modifier, discardRecordingReply: () -> Unit, commitRecordingReply: () -> Unit) {
    Row(modifier = modifier.height(56.dp).selectableGroup(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = discardRecordingReply) {
            RecordingDeckButtons.discardReplyButton()
        }
        // The 24 dp gap separates the discard and commit buttons. The 8 dp spacer after the commit
        // button adds trailing room inside the SpaceEvenly row.
        Spacer(Modifier.width(24.dp))
        CommitButton(onTapped = commitRecordingReply)
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
fun DiscardButton(modifier: Modifier = Modifier, onTapped: () -> Unit) {
    // The test tag lets UI tests find the discard control by its "DISCARD_BUTTON" string.
    IconButton(onClick = onTapped, modifier = modifier.semantics(mergeDescendants = false) {}.testTag("DISCARD_BUTTON")) {
        RecordingDeckButtons.discardRecordingButton()
    }
}

@Composable
fun PauseResumeButton(isPaused: Boolean, pauseRecording: () -> Unit, resumeRecording: () -> Unit) {
    // Unlike the rotation checks elsewhere, this uses the configuration orientation, so the pill's
    // shape follows portrait or landscape and not the rotation angle.
    val orientation = LocalConfiguration.current.orientation
    // Pill-shaped button: wide in portrait, tall in landscape
    val sizeModifier = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Modifier.defaultMinSize(minHeight = 48.dp).widthIn(min = 152.dp)
    } else {
        Modifier.defaultMinSize(minWidth = 48.dp).heightIn(min = 152.dp)
    }
    val buttonModifier = sizeModifier
        .clip(RoundedCornerShape(40.dp))
        .background(LoomTheme.LocalColors.current.getPauseResumeButtonBackground(), RectangleShape)
        .border(4.dp, Color.DarkGray, RoundedCornerShape(40.dp))
        .semantics(mergeDescendants = false) {}
    // isPaused is a key so the lambda is rebuilt when the state flips. A tap resumes when paused
    // and pauses otherwise.
    val onClick = remember(isPaused, resumeRecording, pauseRecording) { { if (isPaused) resumeRecording() else pauseRecording() } }
    Button(onClick = onClick, modifier = buttonModifier) {
        // PauseResumeButtonContent(isPaused) returns content that is then invoked with the
        // Button's RowScope.
        PauseResumeButtonContent(isPaused)(this)
    }
}

@Composable
fun ScreenTypeSelector(list: List<RecordingMode>, modifier: Modifier = Modifier, onScreenTypeSelected: (RecordingMode) -> Unit, selectedScreen: RecordingMode) {
    val windowInfo = c0_2.N(currentComposer)
    val screenOrientation = remember { windowInfo.getRotationDegrees() }
    // On a rotated screen the selector is counter-rotated, with width and height swapped to match
    val rotatedModifier = if (screenOrientation != 0 && screenOrientation != 180) {
        modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // The laid-out size takes the child's height as its width and its width as its height.
            // Placement then centres the child in that swapped box before the rotation is applied.
            // For example, a child 200 wide and 40 tall gets a 40 by 200 box and is placed at
            // (-80, 80). Its centre then lands on (20, 100), which is also the box's centre, so
            // rotating about the centre fills the box.
            layout(placeable.height, placeable.width) {
                placeable.place((placeable.height - placeable.width) / 2, (placeable.width - placeable.height) / 2)
            }
        }.rotate(-screenOrientation.toFloat())
    } else modifier
    Row(
        modifier = rotatedModifier.background(LoomTheme.LocalColors.current.getColorSlot33(), RectangleShape).selectableGroup().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // UPLOAD is filtered out here because upload is offered through TitledRecordingSection in
        // the start slot.
        list.filter { it != RecordingMode.UPLOAD }.forEach { screen ->
            val selected = (screen == selectedScreen)
            ScreenTypeChip(
                Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp).align(Alignment.Top)
                    .semantics(mergeDescendants = false, properties = remember(screen) { ScreenSelectorSemanticsLambda(screen) }),
                selected,
                screen,
                remember(onScreenTypeSelected, screen) { { onScreenTypeSelected(screen) } }
            )
        }
    }
}

@Composable
fun SwitchCameraButton(modifier: Modifier = Modifier, onTapped: () -> Unit) {
    IconButton(onClick = onTapped, modifier = modifier) {
        RecordingDeckButtons.switchCameraButton()
    }
}

@Composable
fun TitledRecordingSection(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onTapped: () -> Unit,
    title: Int,
    content: @Composable () -> Unit = {
        Text(text = stringResource(title), modifier = Modifier.clickable(onClick = onTapped))
    }
) {
    val windowInfo = c0_2.N(currentComposer)
    // As in ThreeSectionLayout, the rotation is remembered without keys and is read once when this
    // section enters composition.
    val screenOrientation = remember { windowInfo.getRotationDegrees() }
    if (screenOrientation != 0 && screenOrientation != 180) {
        // The selection dot sits on the side facing the bottom of the rotated screen
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // At 270 the dot is placed before the content, and at 90 after it. At 0 or 180, the
            // Column branch puts it below the content.
            if (screenOrientation == 270 && selected) Divider()
            content()
            if (screenOrientation == 90 && selected) Divider()
        }
    } else {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            content()
            if (selected) Divider()
        }
    }
}
