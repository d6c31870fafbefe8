/*
 * Groups untyped (Any) -> Any functions for the recording screen: one marks semantics as a
 * heading, one flips withMicrophone on a RecordingViewState, and one builds a slide-out
 * transition. The first two cast their argument and throw ClassCastException on any other type.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal enum class RecordingScreenLambda : (Any) -> Any {
    SEMANTICS {
        override fun invoke(p1: Any): Any {
            (p1 as SemanticsPropertyReceiver).heading()
            return Unit
        }
    },
    SET_STATE {
        override fun invoke(p1: Any): Any {
            val it = p1 as RecordingViewState
            return it.copy(withMicrophone = !it.withMicrophone)
        }
    },
    COMPOSABLE_ANIMATION {
        override fun invoke(p1: Any): Any {
            // Passing the full height through as the target offset slides the content down by its
            // own height, out of view.
            return slideOutVertically(targetOffsetY = { it })
        }
    },
}
