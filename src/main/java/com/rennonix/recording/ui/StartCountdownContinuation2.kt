/*
 * A suspending extension whose only step is to call startCountdown on the deck view model.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal suspend fun RecordingDeckViewModel.startCountdownContinuation2() {
    startCountdown()
}
