/*
 * Callback that switches the bottom navigation to the looms tab index given at construction.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableIntState

class SelectLoomsTabAction(
  private val concourseViewModel: ConcourseViewModel,
  private val loomsTabIndex: Int,
  private val bottomNavState: MutableIntState,
) : Function0<Unit> {
  override fun invoke() {
    // The screen recording client is reset before the tab index changes.
    concourseViewModel.screenRecordingClient.reset()
    bottomNavState.intValue = loomsTabIndex
  }
}
