/*
 * Supplies the empty-state view for watch history: an info block with an illustration, plus a
 * title and subtitle read from string resources at composition time.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.CommonUiComponents

internal object WatchHistoryEmptyViewHolder {
    /**
     * Every read returns the same lambda.
     */
    val watchHistoryEmptyView: @Composable () -> Unit = WatchHistoryEmptyViewContent.instance

    private object WatchHistoryEmptyViewContent {
        val instance: @Composable () -> Unit = {
            CommonUiComponents.InfoBlock(
                R.drawable.watch_history_empty,
                stringResource(id = R.string.watch_history_empty_view_title),
                stringResource(id = R.string.watch_history_empty_view_subtitle),
            )
        }
    }
}
