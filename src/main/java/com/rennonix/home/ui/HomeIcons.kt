/*
 * Holds the settings icon as a composable lambda that draws the settings drawable with a localized
 * content description for accessibility services.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

private object HomeIcons {
    val settingsIconContent: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_settings),
            stringResource(R.string.settings_content_description),
        )
    }
}
