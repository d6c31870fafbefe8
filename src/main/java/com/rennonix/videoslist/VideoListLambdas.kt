package com.rennonix.videoslist

import androidx.compose.runtime.Composable

/**
 * Both values are single lambdas that call the singleton objects, so every use passes the same instance.
 */
object VideoListLambdas {
  val previewLambda: (@Composable () -> Unit) = { PreviewLambda() }
  val errorLambda: (@Composable (() -> Unit) -> Unit) = { ErrorLambda(it) }
}
