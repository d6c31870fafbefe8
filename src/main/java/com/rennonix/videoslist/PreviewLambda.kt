/*
 * Composable function object that draws only the shimmer header.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable

object PreviewLambda : (@Composable () -> Unit) {
  @Composable
  override fun invoke() {
    ShimmerHeader()
  }
}
