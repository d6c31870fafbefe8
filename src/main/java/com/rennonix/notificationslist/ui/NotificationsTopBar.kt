/*
 * Renders the notifications screen's title bar. It shows the localized header text and a single 24
 * dp settings button that calls the given callback when tapped.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.TitleBar

@Composable
fun NotificationsTopBar(onSettingsTapped: () -> Unit) {
    // The test tag lets UI tests find the button. The icon and its content description come from
    // settingsIcon.
    TitleBar(
        title = stringResource(R.string.notifications_header_name),
        iconsSection = {
            IconButton(
                onClick = onSettingsTapped,
                modifier =
                Modifier
                    .size(24.dp)
                    .semantics { }
                    .testTag("SETTINGS_BUTTON"),
                content = settingsIcon,
            )
        },
    )
}
