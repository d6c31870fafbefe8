/*
 * Draws the 24 dp delete icon for the deck's discard-recording button with a localized content
 * description and Icon's default tint, unlike the dialog's tinted, undescribed variant.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

internal val DiscardRecordingIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_delete),
        stringResource(id = R.string.discard_recording_button_content_description),
        Modifier.size(size = 24.dp)
    )
}
