/*
 * Builds the content lambda for a confirm button's row, showing a localized title in the theme's
 * colorSlot38.
 */
package com.rennonix.commonui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

fun ConfirmButtonContent(@StringRes confirmButtonTitle: Int): @Composable RowScope.() -> Unit {
    return {
        // stringResource needs a composition, so the lookup waits until the returned lambda runs
        // inside the button.
        Text(
            text = stringResource(confirmButtonTitle),
            color = LocalColors.current.colorSlot38
        )
    }
}
