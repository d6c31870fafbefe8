/*
 * Builds a reducer that copies the state with selectedScreen set to the given mode.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun SetScreenTypeReducer(recordingScreenType: RecordingMode): (RecordingViewState) -> RecordingViewState =
    {
        it.copy(selectedScreen = recordingScreenType)
    }
