/*
 * Two Compose AlertDialogs for the upload flow: one warns that a file exceeds the gigabyte limit,
 * and the other asks the user to confirm uploading a named file. Each one picks a message resource
 * by whether the file size is known. Each one sends button taps and outside dismissal to separate
 * caller callbacks.
 */
package com.rennonix.fileuploading.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import android.text.format.Formatter
import androidx.compose.ui.platform.LocalContext
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import java.math.BigDecimal
import java.math.RoundingMode

/*
   Dialog pieces of the FileUploading UI
*/

@Composable
fun FileTooLargeDialog(
  fileSizeInBytes: Long?,
  fileUploadSizeLimitInGigabytes: Long,
  onCancel: () -> Unit,
  onDismiss: () -> Unit
) {
  // Bytes are divided by 1024 three times, then rounded up to two decimals. For example,
  // 1610612736 gives 1.5, shown as "1.50". Rounding up makes any nonzero size show at least
  // "0.01". toPlainString keeps the text out of exponent form even when the float string uses one.
  val fileSizeInGbInStr = fileSizeInBytes?.let {
    BigDecimal(
      fileSizeInBytes
        .toFloat()
        .div(1024.0f)
        .div(1024.0f)
        .div(1024.0f)
        .toString()
    )
      .setScale(2, RoundingMode.UP)
      .toPlainString()
  }
  // A null size picks the message without a size. The limit is formatted as a Float string, so 2
  // becomes "2.0".
  val dialogMessage = when (fileSizeInGbInStr) {
    null -> stringResource(
      R.string.file_upload_error_dialog_file_too_large_message_no_file_size,
      fileUploadSizeLimitInGigabytes.toFloat().toString()
    )
    else -> stringResource(
      R.string.file_upload_error_dialog_file_too_large_message,
      fileUploadSizeLimitInGigabytes.toFloat().toString(), fileSizeInGbInStr
    )
  }

  // Only dismissButton is filled and confirmButton is empty, so the single OK button calls
  // onCancel rather than onDismiss.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {},
    dismissButton = {
      TextButton(
        onClick = onCancel
      ) {
        Text(
          text = stringResource(R.string.error_dialog_ok_button),
          color = LocalColors.current.errorOkButton
        )
      }
    },
    title = {
      Text(
        text = stringResource(R.string.file_upload_error_dialog_file_too_large_title)
      )
    },
    text = {
      Text(text = dialogMessage)
    },
    containerColor = LocalColors.current.backgroundMain
  )
}

@Composable
fun FileUploadConfirmationDialog(
  filename: String?,
  fileSizeInBytes: Long?,
  onConfirm: () -> Unit,
  onCancel: () -> Unit,
  onDismiss: () -> Unit
) {
  // A null filename falls back to a localized default name so the message always has one.
  val fileName = filename ?: stringResource(R.string.file_upload_confirmation_dialog_default_filename)
  // formatShortFileSize uses the current context's locale and units, unlike the fixed two-decimal
  // gigabyte text in FileTooLargeDialog.
  val dialogMessage = when (fileSizeInBytes) {
    null -> stringResource(
      R.string.file_upload_confirmation_dialog_message_no_file_size,
      fileName
    )
    else -> stringResource(
      R.string.file_upload_confirmation_dialog_message,
      fileName, Formatter.formatShortFileSize(LocalContext.current, fileSizeInBytes)
    )
  }
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = onConfirm
      ) {
        Text(
          text = stringResource(R.string.file_upload_confirmation_upload_button),
          color = LocalColors.current.errorOkButton
        )
      }
    },
    dismissButton = {
      TextButton(
        onClick = onCancel
      ) {
        Text(
          text = stringResource(R.string.file_upload_confirmation_cancel_button),
          color = LocalColors.current.errorOkButton
        )
      }
    },
    title = {
      Text(
        text = stringResource(R.string.file_upload_confirmation_dialog_title)
      )
    },
    text = {
      Text(text = dialogMessage)
    },
    containerColor = LocalColors.current.backgroundMain
  )
}
