/*
 * Provides ready-made composable lambdas that each render one localized string as Text, for the
 * buttons, titles and messages of offline download error dialogs.
 */
package com.rennonix.offline.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennonix.android.R

/**
 * The RowScope receiver matches the content slot of Material 3 buttons; this shows the same string
 * as cancelDownloadButtonLambda.
 */
val cancelDownloadDialogButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.offline_error_dialog_cancel_download_button_text))
}

val storageSettingsButtonLambda: @Composable (RowScope.() -> Unit)= {
    Text(stringResource(R.string.offline_error_dialog_storage_settings_button_text))
}

val continueDownloadButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.offline_error_dialog_continue_download_button_text))
}

val cancelDownloadButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.offline_error_dialog_cancel_download_button_text))
}

val closeButtonLambda: @Composable (RowScope.() -> Unit)  = {
    Text(stringResource(R.string.offline_error_dialog_close_button_text))
}

/**
 * Renders nothing, for a composable slot that must be filled but should stay empty.
 */
val emptyLambda = @Composable {}

/**
 * Titles and messages take no receiver, so they fit plain composable slots such as a dialog's
 * title and text.
 */
val notEnoughSpaceTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_not_enough_space_on_disk_title))
}

val notEnoughSpaceMessageLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_not_enough_space_on_disk_message))
}

val noNetworkTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_dialog_no_network_title))
}

val noNetworkMessageLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_dialog_no_network_message))
}

/**
 * stringResource looks up each string during composition, so the text follows the current
 * configuration's locale.
 */
val genericErrorTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_generic_error_title))
}

val genericErrorMessageLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.offline_error_generic_error_message))
}
