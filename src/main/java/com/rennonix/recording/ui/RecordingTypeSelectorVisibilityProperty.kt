/*
 * Indexing operator that reads recordingTypeSelectorVisibility from a state, as
 * RecordingTypeSelectorVisibilityProperty[state].
 */
package com.rennonix.recording.ui

object RecordingTypeSelectorVisibilityProperty {
  operator fun get(viewState: RecordingViewState) = viewState.recordingTypeSelectorVisibility
}
