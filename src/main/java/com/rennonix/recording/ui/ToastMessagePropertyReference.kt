/*
 * Property reference to the nullable toastMessage; get fails unless the receiver is a
 * PostRecordScreenViewState.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object ToastMessagePropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "toastMessage", "getToastMessage()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): String? {
        return (receiver as PostRecordScreenViewState).toastMessage
    }
}
