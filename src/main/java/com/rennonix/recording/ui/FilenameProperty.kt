/*
 * Keeps a file-private property reference to RecordingViewState's filename.
 */
package com.rennonix.recording.ui

private val FilenameProperty = RecordingViewState::filename
