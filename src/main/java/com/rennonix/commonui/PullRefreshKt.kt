/*
 * Wraps content in a box that tracks pull-to-refresh gestures and shows a refresh indicator at its
 * top center. The caller's refreshing flag and onRefresh callback drive the indicator.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import modifiers.pullRefreshContainer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefresh(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // The indicator stays in its refreshing state until the caller passes refreshing back as
    // false.
    val state = rememberPullRefreshState(refreshing, onRefresh)

    // The caller's modifier comes first, then pullRefreshContainer, then the gesture listener that
    // feeds drags into the state.
    Box(
        modifier = modifier.pullRefreshContainer().pullRefresh(state)
    ) {
        // Drawn before the content, so the z-index keeps the indicator on top of it.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter).zIndex(Float.MAX_VALUE),
            contentColor = LocalColors.current.colorSlot1
        )
        content()
    }
}
