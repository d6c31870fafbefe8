/*
 * Sets the given Compose boolean state to true when invoked, which recomposes anything reading it.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.MutableState

internal class SetExpandedTrue(
  private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    expandedDelegate.value = true
  }
}
