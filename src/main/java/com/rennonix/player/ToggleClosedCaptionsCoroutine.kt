/*
 * Flips the closed-captions flag in view-model state, logs an analytics tap, then updates a stored
 * preference.
 */
package com.rennonix.player

suspend fun PlayerViewModel.toggleClosedCaptions() {
    updateState {
        val areVisible = !isClosedCaptionsEnabled

        // The event is chosen from the value before the flip, so turning captions on logs cc_on.
        val event = if(!isClosedCaptionsEnabled) {
            PlayerControlTappedEvent("cc_on")
        }
        else {
            PlayerControlTappedEvent("cc_off")
        }
        analyticsLogger.log(event)

        copy(isClosedCaptionsEnabled = areVisible)
    }

    // Skipped when preferencesStore is null. The stored flag is the negation of
    // displayClosedCaptionsPreference.
    preferencesStore?.apply {
        val ccOn = displayClosedCaptionsPreference()
        setHasSeenGuidedTour(!ccOn)
    }
}
