/*
 * Shows a permissions banner as a two-button alert built from string resources, with dismiss as
 * the first button and settings as the second, each forwarding to its callback.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

@Composable
fun PermissionsBanner(
    onSettingsTapped: () -> Unit,
    onDismissTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Strings are resolved during composition, so they follow the current configuration.
    val title = stringResource(R.string.permissions_banner_title)
    val subtitle = stringResource(R.string.permission_banner_sub)
    val dismiss = stringResource(R.string.dismiss_button_text)
    val settings = stringResource(R.string.permissions_banner_settings_button_text)
    twoButtonAlert(
        title,
        subtitle,
        dismiss,
        settings,
        firstButtonClickAction = { onDismissTapped() },
        secondButtonClickAction = { onSettingsTapped() },
        modifier = modifier
    )
}
