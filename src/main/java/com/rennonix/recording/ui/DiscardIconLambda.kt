/*
 * Draws the 24 dp delete icon for the dialog's discard button, tinted with app colour slot6. The
 * null content description gives the icon no label of its own, so accessibility services skip it.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors

internal val DiscardIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_delete),
        null,
        Modifier.size(size = 24.dp),
        LocalAppColors.current.slot6
    )
}
