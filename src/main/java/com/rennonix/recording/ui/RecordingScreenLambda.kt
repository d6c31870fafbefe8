package com.rennonix.recording.ui

import androidx.compose.animation.o0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2

/**
 * Each entry takes Any; callers must pass the matching type, or the cast throws
 * ClassCastException.
 */
private enum class RecordingScreenLambda : (Any) -> Any {
    SEMANTICS {
        override fun invoke(p1: Any): Any {
            y_2.a(p1 as SemanticsPropertyReceiver)
            return Unit
        }
    },
    SET_STATE {
        override fun invoke(p1: Any): Any {
            val it = p1 as RecordingViewState
            // Toggles only the microphone flag and keeps every other field.
            return it.copy(withMicrophone = !it.withMicrophone)
        }
    },
    COMPOSABLE_ANIMATION {
        override fun invoke(p1: Any): Any {
            return o0_2.k(TransitionLambda.IDENTITY)
        }
    },
}
