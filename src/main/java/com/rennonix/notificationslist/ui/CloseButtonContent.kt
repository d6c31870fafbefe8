package com.rennonix.notificationslist.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

/**
 * Close icon for the notification details.
 */
internal val closeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(id = R.string.close_notification_details_content_description)
    )
}
