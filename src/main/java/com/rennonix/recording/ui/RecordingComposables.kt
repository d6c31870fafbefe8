/*
 * Holds reusable Compose content lambdas for recording-screen buttons and dialogs. They are
 * object-level vals, so every caller receives the same lambda instance. Row-scoped lambdas lay out
 * an icon and a caption side by side inside a button row. Colours and text styles resolve from
 * whatever LocalColors and LocalTypography provide at the call site.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

object RecordingComposables {
    /**
     * The delete caption is a 20dp icon, a 6dp gap, then text, both in colorSlot6. The icon has a
     * null content description, and the caption text carries the label.
     */
    val DeleteButtonLambda: @Composable RowScope.() -> Unit = {
         Icon(
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalColors.current.colorSlot6)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(id = R.string.delete_button_caption),
            color = LocalColors.current.colorSlot6,
            style = LocalTypography.current.mMedium)
    }
    /**
     * The done caption reverses the order: text first, then a chevron after a 3dp gap, both in
     * colorSlot13. wrapContentWidth keeps the text at its measured width.
     */
    val DoneButtonLambda: @Composable RowScope.() -> Unit = {
         Text(
            text = stringResource(id = R.string.done_button_caption),
            modifier = Modifier.wrapContentWidth(),
            color = LocalColors.current.colorSlot13,
            style = LocalTypography.current.mMedium)
        Spacer(modifier = Modifier.width(3.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = LocalColors.current.colorSlot13)
    }
    /**
     * This lambda is not RowScope-bound, so it fits any slot. It stands alone without a caption,
     * so the close image carries its own content description.
     */
    val CancelLoadingLambda: @Composable () -> Unit = {
         Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.cancel_loading_video_details_button_caption)
            )
    }
    /**
     * The cancel and save captions use Text defaults, taking no colour or style from the theme
     * locals.
     */
    val CancelSummaryLambda: @Composable RowScope.() -> Unit = {
         Text(text = stringResource(id = R.string.cancel_summary_button_caption))
    }
    val SaveSummaryLambda: @Composable RowScope.() -> Unit = {
         Text(text = stringResource(id = R.string.save_summary_button_caption))
    }
}
