/*
 * Draws the 24 dp switch-camera icon with a localized content description, tinted with app colour
 * slot10. RecordingDeckButtons.switchCameraButton uses it as the deck's camera-switch slot.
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
import com.rennonix.commonui.LocalAppColors

internal val SwitchCameraIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_switch_camera),
        stringResource(id = R.string.switch_camera_button_content_description),
        Modifier.size(size = 24.dp),
        LocalAppColors.current.slot10
    )
}
