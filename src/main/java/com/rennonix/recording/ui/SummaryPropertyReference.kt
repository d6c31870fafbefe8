/*
 * Property reference returning the nullable summary; get throws unless the receiver is a
 * PostRecordScreenViewState.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object SummaryPropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "summary", "getSummary()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): String? {
        return (receiver as PostRecordScreenViewState).summary
    }
}
