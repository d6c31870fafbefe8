/*
 * Holds the settings icon shown in the notifications top bar: a drawable with a localized content
 * description for accessibility services.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal val settingsIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_settings),
        contentDescription = stringResource(R.string.settings_content_description),
    )
}
