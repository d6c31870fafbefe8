/*
 * Draws the action bar's more icon as a parameterless composable with a localized content
 * description for accessibility. The companion keeps one shared instance, so callers reuse it.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal class MoreButtonContent : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        Image(
            painter = painterResource(R.drawable.ic_action_bar_more),
            contentDescription = stringResource(R.string.more_button_content_description)
        )
    }

    companion object {
        val moreButtonContentInstance = MoreButtonContent()
    }
}
