package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to showFileUploadConfirmationDialog; the receiver must be a
 * RecordingViewState.
 */
internal object ShowFileUploadConfirmationPropertyReference : PropertyReference1Impl(
    RecordingViewState::class.java,
    "showFileUploadConfirmationDialog",
    "getShowFileUploadConfirmationDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as RecordingViewState).showFileUploadConfirmationDialog
}
