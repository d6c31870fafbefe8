/*
 * Lays out the send-reply button's content: a 16 dp leading gap, the localized caption tinted with
 * slot27, then a 44 dp reply arrow image with its own content description.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors

internal val SendReplyButtonLambda: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(width = 16.dp))
        Text(
            text = stringResource(id = R.string.send_reply_button_caption),
            color = LocalAppColors.current.slot27
        )
        Image(
            painterResource(id = R.drawable.ic_reply_right),
            stringResource(id = R.string.commit_reply_content_description),
            Modifier.size(size = 44.dp)
        )
    }
}
