/*
 * Draws the delete icon for discarding a reply, with a localized description and slot6 tint.
 * Padding is applied before size, so the 24 dp icon sits 12 dp in from the start edge and takes 36
 * dp of width in total. Swapping the two modifiers would shrink the icon inside a 24 dp box
 * instead.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors

internal val DiscardReplyIconLambda: @Composable () -> Unit = {
    val drawable = painterResource(id = R.drawable.ic_delete)
    val description = stringResource(id = R.string.discard_reply_content_description)
    val color = LocalAppColors.current.slot6
    Icon(
        painter = drawable,
        contentDescription = description,
        modifier = Modifier.padding(start = 12.dp).size(size = 24.dp),
        tint = color
    )
}
