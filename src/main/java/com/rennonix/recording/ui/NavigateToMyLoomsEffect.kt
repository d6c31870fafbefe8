/*
 * Runs navigateToMyLooms only when navigateToMyLoomsState currently holds true; otherwise invoking
 * it does nothing.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.State

class NavigateToMyLoomsEffect(
  private val navigateToMyLooms: () -> Unit,
  private val navigateToMyLoomsState: State<Boolean>
) : () -> Unit {
  override fun invoke() {
    if (navigateToMyLoomsState.value) navigateToMyLooms()
  }
}
