/*
 * Shows a single circular floating action button whose role follows isRecordingInProgress. While
 * recording, it is a stop button that calls stopScreenRecording. Otherwise it is a start button
 * that logs an ItemTapEvent for "fab" and then opens the recording deck. Only the start button has
 * heading semantics and the "FAB" test tag.
 */
package com.rennonix.concourse.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LoomStartCircle
import com.rennonix.commonui.LoomStopCircle
import com.rennonix.commonui.LoomTheme
import com.rennonix.concourse.ItemTapEvent
import analytics.LocalAnalyticsLogger
import androidx.compose.foundation.shape.CircleShape

@Composable
fun RecordingControl(
    isRecordingInProgress: Boolean,
    openRecordingDeck: () -> Unit,
    stopScreenRecording: () -> Unit
) {
    // Read during composition because the current value of a CompositionLocal cannot be read
    // inside the click lambda, so the lambda captures this logger instead.
    val analyticsLogger = LocalAnalyticsLogger.current
    when {
        // The stop path logs no analytics event; only the start path below logs, and it logs
        // before openRecordingDeck runs.
        isRecordingInProgress -> StopRecordingFab(stopScreenRecording)
        else -> RecordingFab(onClickFabAction = {
            analyticsLogger.log(ItemTapEvent(item = "fab"))
            openRecordingDeck()
        })
    }
}

@Composable
private fun StopRecordingFab(onClickFabAction: () -> Unit) = FloatingActionButton(
    onClick = { onClickFabAction() },
    shape = CircleShape,
    containerColor = LocalLoomColors.current.colorSlot4,
) {
    // The stop icon is sized with stopIconSize and the start icon with fabIconSize, and both are
    // inset by 2 dp of padding.
    LoomStopCircle(
        modifier = Modifier
            .size(ConcourseComposables.stopIconSize)
            .padding(2.dp),
        tint = LoomTheme.colors.grayscaleCircleFillLightContrast
    )

}

@Composable
private fun RecordingFab(onClickFabAction: () -> Unit) = FloatingActionButton(
    onClick = { onClickFabAction() },
    shape = CircleShape,
    containerColor = LocalLoomColors.current.colorSlot1,
    modifier = Modifier.semantics(mergeDescendants = false, properties = FabSemanticsBlock).testTag("FAB")
) {
    LoomStartCircle(
        modifier = Modifier
            .size(ConcourseComposables.fabIconSize)
            .padding(2.dp),
        tint = LoomTheme.colors.grayscaleCircleFillLightContrast
    )
}
