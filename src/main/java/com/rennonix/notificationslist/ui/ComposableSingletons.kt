/*
 * Holds two fixed composable lambdas for the notifications screen: a placeholder that shows only
 * the close bar, and an error page whose reload action calls the retry callback it is given.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import com.rennonix.commonui.ErrorPage

internal object ComposableSingletons {
    val NotificationsPlaceholderLambda: @Composable () -> Unit = @Composable {
        CloseBar()
    }

    val ErrorStateLambda: @Composable (onRetry: () -> Unit) -> Unit = @Composable { onRetry ->
        ErrorPage(
            titleId = R.string.error_loading_notifications_list_title,
            errorMessageId = R.string.error_loading_notifications_list_message,
            psTextId = R.string.ps_record_offline,
            onReload = onRetry,
        )
    }
}
