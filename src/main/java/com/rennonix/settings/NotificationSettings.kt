/*
 * Renders the notification settings screen in Compose: a category header, one switch per entry in
 * a fixed list of notification keys, and a help link below them. The screen reads the settings
 * result from SettingsViewModel state and passes updateNotificationSetting down as the toggle
 * callback, so the view model owns every switch value and the composables only draw it. While
 * loading is idle or in progress no switches appear; after a failed load they appear off and
 * disabled.
 */
package com.rennonix.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.android.R
import com.rennonix.commonui.Result
import com.rennonix.commonui.LoomTheme
import scrollbars.rememberScrollBarsState
import scrollbars.withScrollBars

/**
 * Entry order is the row order on screen, and each key must match a key the view model puts into
 * preferencesMap, or that switch always shows off.
 */
private val notificationSettings: List<NotificationSetting> = listOf(
    NotificationSetting(
        key = "first_video_view_notification",
        title = com.rennonix.android.R.string.first_view_of_videos_pref,
    ),
    NotificationSetting(
        key = "video_comment_notification",
        title = com.rennonix.android.R.string.comments_on_videos_pref,
    ),
    NotificationSetting(
        key = "comment_reply_notification",
        title = com.rennonix.android.R.string.replies_to_comments_pref,
    ),
    NotificationSetting(
        key = "video_reaction_notification",
        title = com.rennonix.android.R.string.emoji_reactions_pref,
    ),
)

@Composable
fun NotificationSettingsScreen(
    viewModel: SettingsViewModel = mavericksViewModel(),
    showNotificationHelpCenterArticle: () -> Unit,
) {
    // Only the settingsViewState property of the Mavericks state is collected here;
    // updateNotificationState is never read by the screen.
    val settingsViewState by viewModel.collectAsState(NotificationsSettingsScreenViewState::settingsViewState)
    val backgroundColor = LoomTheme.LocalColors.current.contentBackground

    Column(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .withScrollBars(rememberScrollBarsState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EngagementNotificationsSection(
            viewState = settingsViewState,
            updateSetting = viewModel::updateNotificationSetting,
        )
        Spacer(modifier = Modifier.height(32.dp))
        NotificationHelpLink(
            showNotificationHelpCenterArticle = showNotificationHelpCenterArticle,
        )
    }
}

@Composable
private fun NotificationHelpLink(
    showNotificationHelpCenterArticle: () -> Unit,
) {
    Divider(
        color = LoomTheme.LocalColors.current.onPrimaryFaint,
    )
    ClickablePreference(
        title = R.string.how_notifications_work,
        icon = R.drawable.ic_help,
        summary = R.string.notifications_help_summary,
        onTapped = showNotificationHelpCenterArticle,
    )
    Divider(
        color = LoomTheme.LocalColors.current.onPrimaryFaint,
    )
}

@Composable
fun EngagementNotificationsSection(
    viewState: Result<NotificationSettingsViewState>,
    updateSetting: (String, Boolean) -> Unit,
) {
    PreferenceCategoryHeader(
        R.string.engagement_notifications_title, R.drawable.ic_engagement_notifications,
    )

    Divider(
        color = LoomTheme.LocalColors.current.onPrimaryFaint,
    )

    // Idle and Loading draw nothing below the divider, while Failure still draws every row with a
    // null state, so each switch reads false and is disabled.
    when (viewState) {
        Result.Idle, Result.Loading -> {
            // no-op
        }
        is Result.Success -> SettingsNotificationList(
            viewState = viewState.value,
            updateSetting = updateSetting,
        )
        is Result.Failure -> SettingsNotificationList(
            viewState = null,
            updateSetting = updateSetting,
        )
    }
}

@Composable
private fun SettingsNotificationList(
    viewState: NotificationSettingsViewState?,
    updateSetting: (String, Boolean) -> Unit,
) {
    notificationSettings.forEachIndexed { index, setting ->
        key(setting.key) {
            // Checked falls back to false when the state is null or the map lacks the key; the
            // callback is remembered per updateSetting and setting, so recomposition reuses the
            // same lambda.
            SwitchPreference(
                title = setting.title,
                checked = viewState?.preferencesMap?.get(setting.key) ?: false,
                onPreferenceChanged = remember(updateSetting, setting) {
                    {
                        updateSetting(setting.key, it)
                    }
                },
                enabled = viewState != null,
            )
            // Dividers go only between rows: with four settings, indices 0 to 2 get one and index
            // 3 does not, leaving the help link's own divider to close the list.
            if (index < notificationSettings.size - 1) {
                Divider(
                    color = LoomTheme.LocalColors.current.onPrimaryFaint,
                )
            }
        }
    }
}
