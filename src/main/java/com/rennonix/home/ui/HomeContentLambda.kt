/*
 * Renders the home screen's offline menu entry followed by a full error page whose reload button
 * refreshes the main screen.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.ErrorPage

@Composable
internal fun HomeContentLambda(
    navigateToOffline: () -> Unit,
    homeViewModel: HomeViewModel,
    offlineCount: State<Int>,
) {
    // Reading offlineCount.value here makes this composable recompose when the count changes;
    // tapping the entry calls navigateToOffline.
    MenuItem(
        Modifier.padding(horizontal = 24.dp),
        R.drawable.ic_offline_simple,
        R.string.offline_screen_name,
        offlineCount.value,
        navigateToOffline,
    )
    // Arguments are positional, so the two nulls and the string resources must stay in the order
    // of ErrorPage's parameters.
    ErrorPage(
        null,
        R.string.unable_to_load_videos_error_title,
        R.string.unable_to_load_videos_error_message,
        R.string.full_error_page_reload_button_default_caption,
        R.string.unable_to_load_videos_ps,
        null,
        homeViewModel::refreshMainScreen,
    )
}
