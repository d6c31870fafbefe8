package com.rennonix.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The content of the next text button: its caption.
 */
@Composable
internal fun RowScope.TextButtonContent(nextButtonCaption: Int) {
    // nextButtonCaption is a string resource id, resolved for the current configuration.
    Text(stringResource(nextButtonCaption))
}
