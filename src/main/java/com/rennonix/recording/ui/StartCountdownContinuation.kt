package com.rennonix.recording.ui

/**
 * Runs the recording countdown when the countdown preference is on; returns at once otherwise.
 */
@Suppress("ktlint:standard:property-naming")
internal suspend fun RecordingDeckViewModel.startCountdownContinuation() {
    startCountdownIfEnabled()
}
