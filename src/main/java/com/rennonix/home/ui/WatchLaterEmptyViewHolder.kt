/*
 * Supplies the empty-state view for watch later: an info block with an illustration, plus a title
 * and subtitle read from string resources at composition time.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.CommonUiComponents

internal object WatchLaterEmptyViewHolder {
    /**
     * Every read returns the same lambda.
     */
    val watchLaterEmptyView: @Composable () -> Unit = WatchLaterEmptyViewContent.instance

    private object WatchLaterEmptyViewContent {
        val instance: @Composable () -> Unit = {
            CommonUiComponents.InfoBlock(
                R.drawable.ic_watch_later_empty,
                stringResource(id = R.string.watch_later_empty_view_title),
                stringResource(id = R.string.watch_later_empty_view_subtitle),
            )
        }
    }
}
