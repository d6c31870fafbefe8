/*
 * Picks one AlertDialog by OfflineStatus subtype, all on the primary background color. The buttons
 * only call back through dismiss and cancelDownload, so the caller owns the status and decides
 * when the dialog goes away.
 */
package com.rennonix.offline.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.rennonix.commonui.LocalColors
import com.rennonix.offline.manager.OfflineStatus

/**
 * The dismiss callback serves both outside taps and buttons. Every button that calls
 * cancelDownload calls dismiss right after it.
 */
@Composable
fun ShowSyncStatus(
  status: OfflineStatus,
  dismiss: () -> Unit,
  cancelDownload: () -> Unit
) {
  // Read during composition so the storage button's click handler can start an activity.
  val context = LocalContext.current

  // For Queued, confirm only dismisses, while the dismiss button cancels first. Downloaded has one
  // cancelling button and passes emptyLambda in the dismiss slot. Any other status reaches error()
  // and throws during composition.
  when (status) {
    is OfflineStatus.Queued -> AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = { TextButton(onClick = dismiss) { continueDownloadButtonLambda.invoke(this) } },
        dismissButton = {
          TextButton(
              onClick = {
                cancelDownload()
                dismiss()
              }
          ) { cancelDownloadButtonLambda.invoke(this) }
        },
        title = { noNetworkTitleLambda.invoke() },
        text = { noNetworkMessageLambda.invoke() },
        containerColor = LocalColors.current.backgroundPrimary
    )
    is OfflineStatus.Downloaded -> AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
          TextButton(onClick = {
            cancelDownload()
            dismiss()
          }) { cancelDownloadDialogButtonLambda.invoke(this) }
        },
        dismissButton = emptyLambda,
        title = { genericErrorTitleLambda.invoke() },
        text = { genericErrorMessageLambda.invoke() },
        containerColor = LocalColors.current.backgroundPrimary
    )
    is OfflineStatus.NotOffline -> {
      // The storage button opens the system internal storage settings without calling dismiss, so
      // the dialog still shows when the user comes back.
      AlertDialog(
          onDismissRequest = dismiss,
          confirmButton = { TextButton(onClick = dismiss) { closeButtonLambda.invoke(this) } },
          dismissButton = {
            TextButton(onClick = {
              context.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
            }) { storageSettingsButtonLambda.invoke(this) }
          },
          title = { notEnoughSpaceTitleLambda.invoke() },
          text = { notEnoughSpaceMessageLambda.invoke() },
          containerColor = LocalColors.current.backgroundPrimary
      )
    }
    else -> error("Unexpected error sync status: $status")
  }
}
