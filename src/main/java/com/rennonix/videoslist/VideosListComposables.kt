/*
 * Shared composable lambdas: titles render as group headers, and the empty state shows a loading
 * indicator.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

internal object VideosListComposables {
  val TitleComposable: @Composable (String) -> Unit =
    { GroupHeader(it) }

  val EmptyStateComposable: @Composable () -> Unit =
    { LoadingIndicator() }
}
