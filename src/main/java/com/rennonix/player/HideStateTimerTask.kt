/*
 * When a Timer runs it, sets the shared transition state's target to false, so the transition
 * animates toward false.
 */
package com.rennonix.player

import androidx.compose.animation.core.MutableTransitionState
import java.util.TimerTask

internal class HideStateTimerTask(
  private val state: MutableTransitionState<Boolean>
) : TimerTask() {
  override fun run() {
    state.targetState = false
  }
}
