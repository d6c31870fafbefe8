/*
 * Wraps the discard-recording dialog body in a Surface shaped like a Material 3 alert dialog. The
 * resume, restart and discard callbacks pass straight through unchanged.
 */
package com.rennonix.recording.ui

import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun RecordingOptionsDialogContent(onResumeRecordingTapped: () -> Unit,
                                  onRestartRecordingTapped: () -> Unit,
                                  onDiscardRecordingTapped: () -> Unit) {
    // The Surface supplies the dialog's shape and background behind the content.
    Surface(shape = AlertDialogDefaults.shape) {
        DiscardRecordingDialogContent(
            onResumeRecordingTapped = onResumeRecordingTapped,
            onRestartRecordingTapped = onRestartRecordingTapped,
            onDiscardRecordingTapped = onDiscardRecordingTapped)
    }
}
