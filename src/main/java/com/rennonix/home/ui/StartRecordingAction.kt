/*
 * Forwards a call with no arguments to the start-recording callback it holds.
 */
package com.rennonix.home.ui

class StartRecordingAction(
    val onStartARecordingTapped: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onStartARecordingTapped()
    }
}
