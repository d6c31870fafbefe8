/*
 * Holds a modifier, optional banner state and tap callback, and draws the notification banner from
 * them when invoked as a composable.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HomeContent(
    val modifier: Modifier,
    val viewState: NotificationsBannerViewState?,
    val onGetCaughtUpTapped: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        NotificationBanner(
            modifier = modifier,
            banner = viewState,
            onTapped = onGetCaughtUpTapped
        )
    }
}
