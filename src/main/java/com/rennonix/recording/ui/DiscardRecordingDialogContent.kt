/*
 * Builds the body of the discard-recording confirmation dialog as a composable lambda that
 * captures the three tap callbacks, so a caller can pass it straight into a dialog content slot. A
 * centered column stacks a title, a message, a row with restart and discard icon buttons, and a
 * resume text button, separated by fixed spacers. Each control only forwards its tap to the
 * matching callback, and no state is held here.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppTypography

internal fun DiscardRecordingDialogContent(
    onResumeRecordingTapped: () -> Unit,
    onRestartRecordingTapped: () -> Unit,
    onDiscardRecordingTapped: () -> Unit
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(all = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Spacing runs 3 dp from title to message, 40 dp from message to the button row, and 21 dp
        // from the row to resume.
        Text(
            text = stringResource(id = R.string.discard_recording_confirmation_dialog_title),
            style = LocalAppTypography.current.lMedium
        )
        Spacer(Modifier.height(height = 3.dp))
        Text(
            text = stringResource(id = R.string.discard_recording_confirmation_dialog_message),
            style = LocalAppTypography.current.mBook
        )
        Spacer(Modifier.height(height = 40.dp))
        // Restart sits left of discard with 36 dp between them. Each button gets its own semantics
        // modifier with mergeDescendants false, so the button's children keep separate semantics
        // nodes.
        Row {
            recordingIconButton(
                Modifier.semantics(
                    mergeDescendants = false,
                    properties = DiscardRestartButtonSemantics
                ),
                onRestartRecordingTapped,
                ConfirmDialogButtons.restartButton,
                R.string.discard_recording_confirmation_restart_button_caption
            )
            Spacer(Modifier.width(width = 36.dp))
            recordingIconButton(
                Modifier.semantics(
                    mergeDescendants = false,
                    properties = ConfirmDiscardSemanticsLambda
                ),
                onDiscardRecordingTapped,
                ConfirmDialogButtons.discardButton,
                R.string.discard_recording_confirmation_discard_button_caption
            )
        }
        Spacer(Modifier.height(height = 21.dp))
        // Resume is a plain text button rather than an icon button. Its semantics come from
        // RecordingStateLambda.resumeButtonSemantics, applied inside the modifier's block.
        TextButton(
            onClick = onResumeRecordingTapped,
            modifier = Modifier.semantics { RecordingStateLambda.resumeButtonSemantics(this) },
            content = ConfirmDialogButtons.resumeButton,
        )
    }
}
