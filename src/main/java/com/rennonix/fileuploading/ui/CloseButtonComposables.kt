/*
 * Holds one composable lambda that draws the close icon with a localized content description. It
 * is stored as a value on the object, so every caller gets the same lambda instance.
 */
package com.rennonix.fileuploading.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

internal object CloseButtonComposables {

  val closeButtonLambda: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = stringResource(R.string.close_file_upload_button_content_description)
    )
  }
}
