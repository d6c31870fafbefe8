/*
 * Holds a property reference to RecordingViewState's showRecordingUseCaseTips.
 */
package com.rennonix.recording.ui

private val ShowUseCaseTipsProperty = RecordingViewState::showRecordingUseCaseTips
