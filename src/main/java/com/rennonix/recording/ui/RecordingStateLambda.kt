/*
 * One Function1 class whose mode, fixed at construction, picks one of four unrelated behaviours.
 * The companion holds one shared instance per mode, and each caller must pass the argument type
 * that mode casts to.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

class RecordingStateLambda(
    val mode: Int
) : Function1<Any, Any?> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(state: Any): Any? {
        // Any mode other than 0, 1 or 2 falls through to the else branch.
        return when (mode) {
            0 -> {
                // An argument of the wrong type throws ClassCastException here, as it does in the
                // other branches.
                val semanticsReceiver = state as SemanticsPropertyReceiver

                semanticsReceiver.testTagsAsResourceId = true
                // Both flags are set so that UI tests can find the tag as the view's resource id.
                semanticsReceiver.testTag = "RESUME_BUTTON"
                Unit
            }
            1 -> {
                val recordingViewState = state as RecordingViewState

                // Returns a copy with only isPaused cleared, so a paused state comes back unpaused
                // and the input object is left as it was.
                return recordingViewState.copy(
                    isPaused = false
                )
            }
            2 -> {
                val number = state as Number

                // The value is truncated, so 2.9 becomes 2.
                return number.toInt()
            }

            else -> {
                val semanticsReceiver = state as SemanticsPropertyReceiver

                semanticsReceiver.testTagsAsResourceId = true
                // Only the resource-id flag is set here, with no test tag.
                Unit
            }
        }
    }

    companion object {
        val resumeButtonSemantics = RecordingStateLambda(0)
        val stateResetInstance = RecordingStateLambda(1)
        val intIdentityInstance = RecordingStateLambda(2)
        /**
         * Mode 3 is handled by the else branch.
         */
        val defaultSemanticsInstance = RecordingStateLambda(3)
    }
}
