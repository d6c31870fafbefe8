package com.rennonix.player

import androidx.compose.animation.core.MutableTransitionState
import java.util.TimerTask

/**
 * Timer task that sets the state of [visibleState] to true.
 *
 * @param visibleState Compose state holder for visibility transitions.
 */
class VisibilityTimerTask(val visibleState: MutableTransitionState<Boolean>) : TimerTask() {
    /**
     * This runs on the Timer's own thread, not the main thread.
     */
    override fun run() {
        visibleState.targetState = true
    }
}
