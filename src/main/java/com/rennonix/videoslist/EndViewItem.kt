/*
 * Holds a composable and renders it when invoked with a lazy-list item scope.
 */
package com.rennonix.videoslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class EndViewItem(
  private val endView: @Composable () -> Unit
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    endView()
  }
}
