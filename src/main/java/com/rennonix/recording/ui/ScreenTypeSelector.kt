/*
 * Returns a callback that wraps the chosen RecordingMode in SetScreenTypeReducer and passes it to
 * setRecordingState.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun ScreenTypeSelector(viewModel: RecordingDeckViewModel): (RecordingMode) -> Unit =
    { screenTypeSelected ->
        viewModel.setRecordingState(SetScreenTypeReducer(screenTypeSelected))
    }
