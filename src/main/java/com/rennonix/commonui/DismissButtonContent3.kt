/*
 * Returns button-row content that shows a localized title in Text's default colour, with no theme
 * colour applied.
 */
package com.rennonix.commonui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

fun DismissButtonContent3(@StringRes dismissButtonTitle: Int): @Composable RowScope.() -> Unit {
    return {
        Text(text = stringResource(dismissButtonTitle))
    }
}
