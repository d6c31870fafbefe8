package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to showFileUploadConfirmationDialog; the receiver must be a
 * RecordingDeckViewState.
 */
internal object ShowFileUploadConfirmationPropertyReference : PropertyReference1Impl(
    RecordingDeckViewState::class.java,
    "showFileUploadConfirmationDialog",
    "getShowFileUploadConfirmationDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as RecordingDeckViewState).showFileUploadConfirmationDialog
}
