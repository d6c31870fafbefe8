/*
 * Holds the composable lambdas used by the upload confirmation and error dialogs, each rendering
 * one localized string as Text. The RowScope lambdas fit button slots, and because they are values
 * on an object, callers reuse the same instances.
 */
package com.rennonix.fileuploading.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal object ConfirmationDialogComposables {

  val uploadButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.file_upload_confirmation_dialog_upload))
  }

  /**
   * Emits no UI, for use where a composable slot must be filled but nothing should show.
   */
  val emptyDialogLambda: @Composable () -> Unit = { }

  val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.file_upload_confirmation_dialog_cancel))
  }

  val dialogTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.file_upload_confirmation_dialog_title))
  }

  val errorOkButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.file_upload_error_dialog_ok))
  }

  val fileTooLargeTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.file_upload_error_dialog_file_too_large_title))
  }
}
