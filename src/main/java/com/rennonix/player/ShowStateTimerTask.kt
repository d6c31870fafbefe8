/*
 * When a Timer runs it, sets the shared transition state's target to true, so the transition
 * animates toward true.
 */
package com.rennonix.player

import androidx.compose.animation.core.MutableTransitionState
import java.util.TimerTask

internal class ShowStateTimerTask(
  private val state: MutableTransitionState<Boolean>
) : TimerTask() {
  override fun run() {
    state.targetState = true
  }
}
