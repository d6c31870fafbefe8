package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to showRecordingError; the receiver must be a RecordingDeckViewState.
 */
internal object ShowRecordingErrorPropertyReference : PropertyReference1Impl(
    RecordingDeckViewState::class.java, "showRecordingError", "getShowRecordingError()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as RecordingDeckViewState).showRecordingError
}
