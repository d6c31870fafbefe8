/*
 * Holds a reusable composable icon for cancelling an upload.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal object MyLibraryComposables2 {
  /**
   * An Unspecified tint keeps the drawable's own colors. The content description lets screen
   * readers announce the cancel action.
   */
  val CancelIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_cancel),
      contentDescription = stringResource(R.string.cancel_upload),
      tint = Color.Unspecified,
    )
  }
}
