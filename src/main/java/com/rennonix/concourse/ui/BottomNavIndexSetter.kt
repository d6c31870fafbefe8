/*
 * Callback that writes a chosen index into the shared bottom-navigation int state, so composables
 * reading it recompose.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.MutableIntState

class BottomNavIndexSetter(
  private val bottomNavState: MutableIntState,
) : Function1<Int, Unit> {
  override fun invoke(value: Int) {
    bottomNavState.intValue = value
  }
}
