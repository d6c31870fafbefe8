/*
 * Holds untyped (Any) -> Any functions. One turns on summary editing in a
 * PostRecordScreenViewState, one marks a RecordingViewState as not recording with every type
 * selector shown, and one builds a slide-in transition that takes its initial offset from
 * ViewStateFlagReducer.identity.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.slideInVertically

private enum class RecordingStateLambda2 : (Any) -> Any {
    SET_STATE_STOPPED {
        override fun invoke(p1: Any): Any {
            val it = p1 as PostRecordScreenViewState
            return it.copy(isEditingSummary = true)
        }
    },
    SET_CAMERA_STATE {
        override fun invoke(p1: Any): Any {
            val it = p1 as RecordingViewState
            return it.copy(isRecording = false, recordingTypeSelectorVisibility = RecordingTypeSelectorVisibility.allVisible)
        }
    },
    COMPOSABLE_ANIMATION {
        override fun invoke(p1: Any): Any {
            return slideInVertically(initialOffsetY = ViewStateFlagReducer.identity)
        }
    },
}
