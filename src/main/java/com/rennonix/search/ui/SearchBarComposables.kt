/*
 * Defines two composable icon slots for a search bar. The magnifying glass has no content
 * description, so accessibility services treat it as decorative. The clear-button cross has a
 * spoken description, 16 dp padding and a tint read from the current theme colours.
 */
package com.rennonix.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors

val SearchIconLambda: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_magnifying_glass), null)
}

val ClearButtonLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_small_cross),
        contentDescription = stringResource(R.string.clear_search_button_content_description),
        modifier = Modifier.padding(16.dp),
        tint = LocalLoomColors.current.colorSlot11
    )
}
