/*
 * Groups the composable slots for the recording deck's controls: discard reply, discard recording,
 * switch camera and send reply. Only send reply takes a RowScope receiver.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object RecordingDeckButtons {
    val discardReplyButton: @Composable () -> Unit = DiscardReplyIconLambda
    val discardRecordingButton: @Composable () -> Unit = DiscardRecordingIconLambda
    val switchCameraButton: @Composable () -> Unit = SwitchCameraIconLambda
    val sendReplyButton: @Composable RowScope.() -> Unit = SendReplyButtonLambda
}
