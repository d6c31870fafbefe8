/*
 * Null is returned as null, with no default put in its place.
 */
package com.rennonix.recording.ui

/**
 * Property reference reading [RecordingViewState.countdownSecondsLeft].
 */
object CountdownSecondsLeftProperty {

  fun get(viewState: RecordingViewState): Int? = viewState.countdownSecondsLeft
}
