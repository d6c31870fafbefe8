/*
 * Shows a one-button alert telling the user they can only view. The title, message and button
 * label are loaded from string resources on each composition. Tapping the button calls
 * onDismissTapped, and hiding the alert is left to the caller.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.singleButtonAlert

@Composable
fun ViewerOnlyBanner(
    modifier: Modifier,
    onDismissTapped: () -> Unit
) {
    singleButtonAlert(
        title = stringResource(R.string.viewer_only_banner_title),
        message = stringResource(R.string.viewer_only_banner_message),
        buttonText = stringResource(R.string.dismiss_button_text),
        buttonClickAction = { onDismissTapped() },
        modifier = modifier,
    )
}
