/*
 * Provides the error page shown when videos fail to load, as one reusable composable function
 * object whose reload action calls the given retry callback.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import com.rennonix.commonui.ErrorPage

object ErrorLambda : (@Composable (() -> Unit) -> Unit) {
  @Composable
  override fun invoke(onRetry: () -> Unit) {
    ErrorPage(
      titleId = R.string.unable_to_load_videos_error_title,
      errorMessageId = R.string.unable_to_load_videos_error_message,
      psTextId = R.string.unable_to_load_videos_ps,
      onReload = onRetry,
    )
  }
}
