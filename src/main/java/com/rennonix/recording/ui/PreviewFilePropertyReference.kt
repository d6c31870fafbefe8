/*
 * Property reference to the nullable previewFile string; get fails unless the receiver is a
 * PostRecordScreenViewState.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object PreviewFilePropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "previewFile", "getPreviewFile()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): String? {
        return (receiver as PostRecordScreenViewState).previewFile
    }
}
