/*
 * Supplies the resume button's caption at 15 sp in app colour slot34. The RowScope receiver lets
 * it serve directly as TextButton content.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors

internal val ResumeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.discard_recording_confirmation_resume_button_caption),
        color = LocalAppColors.current.slot34,
        fontSize = 15.sp
    )
}
