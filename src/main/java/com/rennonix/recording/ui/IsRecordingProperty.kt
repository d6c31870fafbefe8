/*
 * Keeps a reference to RecordingViewState.isRecording in a private field and hands it out through
 * recordingRef, typed as a KProperty1 that returns Any.
 */
package com.rennonix.recording.ui

import kotlin.reflect.KProperty1

object IsRecordingProperty {
    private val _isRecordingProperty: KProperty1<RecordingViewState, Any> = RecordingViewState::isRecording
    val recordingRef: KProperty1<RecordingViewState, Any> get() = _isRecordingProperty
}
