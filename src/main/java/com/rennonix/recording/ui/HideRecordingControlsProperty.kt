/*
 * Keeps a file-private property reference to RecordingViewState's hideRecordingControls.
 */
package com.rennonix.recording.ui

private val HideRecordingControlsProperty = RecordingViewState::hideRecordingControls
