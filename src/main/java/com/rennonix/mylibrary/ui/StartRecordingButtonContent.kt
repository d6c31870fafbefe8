/*
 * Draws an action button with the localized start-a-recording caption, which calls the given
 * callback when tapped.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import androidx.compose.ui.res.stringResource
import com.rennonix.commonui.ActionButton

@Composable
internal fun StartRecordingButtonContent(onStartRecordingTapped: () -> Unit) {
    ActionButton(
        onTapped = onStartRecordingTapped,
        text = stringResource(R.string.start_a_recording_button_caption)
    )
}
