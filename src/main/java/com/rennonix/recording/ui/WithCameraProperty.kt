/*
 * Holds a property reference to RecordingViewState's withCamera flag.
 */
package com.rennonix.recording.ui

private val WithCameraProperty = RecordingViewState::withCamera
