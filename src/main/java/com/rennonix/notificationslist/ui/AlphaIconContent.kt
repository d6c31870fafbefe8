/*
 * Composable wrapper that draws CloseBarPlaceholder at the alpha fixed when the object is built.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.runtime.Composable

internal class AlphaIconContent(
  private val alpha: Float
) {
  @Composable
  operator fun invoke() {
    CloseBarPlaceholder(alpha)
  }
}
