/*
 * Supplies the close button's label as a composable with a RowScope receiver, so it can be passed
 * as the content of a row-based button.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors
import com.rennonix.commonui.LocalAppTypography

// Label shown inside the tray's close TextButton
internal object CloseButtonContent {
    /**
     * The string, button typography and button text color are read from the current composition
     * locals on each recomposition, so theme changes apply without passing them in.
     */
    val closeButtonContentInstance: @Composable RowScope.() -> Unit = {
        val label = stringResource(R.string.action_bar_tray_close_button_label)
        val style = LocalAppTypography.current.button
        Text(
            text = label,
            color = LocalAppColors.current.buttonText,
            style = style
        )
    }
}
