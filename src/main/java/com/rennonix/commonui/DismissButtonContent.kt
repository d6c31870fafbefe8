/*
 * Builds the row content lambda for a dismiss button: a Text showing the string resource whose id
 * is dismissButtonTitle.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

fun dismissButtonContent(
    dismissButtonTitle: Int
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(dismissButtonTitle)
    )
}
