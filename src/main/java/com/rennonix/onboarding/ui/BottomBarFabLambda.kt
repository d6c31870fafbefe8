/*
 * Holds a FAB state and an optional selected index, and renders BottomNavBar with both when
 * invoked as a composable.
 */
package com.rennonix.onboarding.ui

import androidx.compose.runtime.Composable

private class BottomBarFabLambda(
  private val fabState: FabState,
  private val navigationButtonSelectedIndex: Int?,
) {
  @Composable
  operator fun invoke() {
    BottomNavBar(
      fabState = fabState,
      selectedIndex = navigationButtonSelectedIndex,
    )
  }
}
