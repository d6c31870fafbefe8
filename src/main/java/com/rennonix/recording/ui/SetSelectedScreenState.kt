/*
 * A state reducer that returns a copy of RecordingViewState with a new selector visibility and
 * selected screen. All other fields keep their values.
 */
package com.rennonix.recording.ui

class SetSelectedScreenState(
    private val recordingTypeSelectorVisibility: RecordingTypeSelectorVisibility,
    private val selectedScreenType: RecordingMode
) : Function1<RecordingViewState, RecordingViewState> {
    override fun invoke(recordingViewState: RecordingViewState): RecordingViewState {
        return recordingViewState.copy(
            recordingTypeSelectorVisibility = recordingTypeSelectorVisibility,
            selectedScreen = selectedScreenType
        )
    }
}
