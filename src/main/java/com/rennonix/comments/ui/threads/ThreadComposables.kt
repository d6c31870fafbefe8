/*
 * Defines shared composable lambdas for comment-thread actions: delete and retry labels in the
 * timestamp text style, and a reply icon.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R
import com.rennonix.commonui.timestampTextStyle
import androidx.compose.ui.res.stringResource

val DeleteLabelLambda: @Composable () -> Unit = {
  Text(
    text = stringResource(R.string.delete_comment_label),
    style = timestampTextStyle()
  )
}

val RetryLabelLambda: @Composable () -> Unit = {
  Text(
    text = stringResource(R.string.retry_comment_posting),
    style = timestampTextStyle()
  )
}

/**
 * contentDescription is null, so accessibility services do not announce this icon.
 */
val ReplyIconLambda: @Composable () -> Unit = {
  Image(
    painter =
      painterResource(
        R.drawable.reply,
      ),
    contentDescription = null
  )
}
