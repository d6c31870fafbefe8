package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import com.rennonix.commonui.ActionButton

@Composable
private fun StartRecordingButtonContent(onStartRecordingTapped: () -> Unit) {
    // Tapping calls onStartRecordingTapped directly, and no tap is logged here.
    ActionButton(
        onClick = onStartRecordingTapped,
        caption = R.string.start_a_recording_button_caption
    )
}
