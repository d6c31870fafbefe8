/*
 * Property reference to the nullable shareUrl; get casts the receiver to PostRecordScreenViewState
 * and throws on any other type.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareUrlPropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "shareUrl", "getShareUrl()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): String? {
        return (receiver as PostRecordScreenViewState).shareUrl
    }
}
