package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to showRecordingError; the receiver must be a RecordingViewState.
 */
internal object ShowRecordingErrorPropertyReference : PropertyReference1Impl(
    RecordingViewState::class.java, "showRecordingError", "getShowRecordingError()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as RecordingViewState).showRecordingError
}
