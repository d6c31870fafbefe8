/*
 * Property reference exposing showDeleteRecordingConfirmationDialog; get needs a
 * PostRecordScreenViewState receiver and throws for null or any other type.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShowDeleteConfirmationPropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java,
    "showDeleteRecordingConfirmationDialog",
    "getShowDeleteRecordingConfirmationDialog()Z",
    0
) {
    override fun get(receiver: Any?) = (receiver as PostRecordScreenViewState).showDeleteRecordingConfirmationDialog
}
