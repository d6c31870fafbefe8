/*
 * Text slots for the report confirmation dialog (title, cancel and confirm labels), each read from
 * string resources during composition.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennonix.android.R
import androidx.compose.ui.res.stringResource

internal val titleContent: @Composable () -> Unit = {
    Text(stringResource(R.string.report_confirmation_dialog_title))
}

/**
 * The RowScope receiver matches the content slot type of Material 3 buttons.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.report_confirmation_dialog_cancel))
}

internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.report_confirmation_dialog_confirm))
}
