/*
 * Holds a single row-scoped composable lambda that draws the continue-to-recording-deck label as
 * bold, 20sp, button-style text.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme
import androidx.compose.ui.res.stringResource

object ContinueButtonContent {
    /**
     * The lambda is created once with the object, so every caller reuses the same instance. The
     * string and the theme's text colour are read at composition time, and the 72dp horizontal and
     * 96dp vertical padding set the size of the button's content.
     */
    val instance: @Composable RowScope.() -> Unit = {
        val continueButtonText = stringResource(R.string.continue_to_recording_deck)

        Text(
            text = continueButtonText,
            style = LoomTheme.LocalTypography.current.button.copy(
                color = LoomTheme.LocalColors.current.textColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .padding(
                    horizontal = 72.dp,
                    vertical = 96.dp
                )
        )
    }
}
