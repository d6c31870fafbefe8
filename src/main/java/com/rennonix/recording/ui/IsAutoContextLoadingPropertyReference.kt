/*
 * Property reference that reads the Boolean isAutoContextLoading; get throws unless the receiver
 * is a PostRecordScreenViewState.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsAutoContextLoadingPropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "isAutoContextLoading", "isAutoContextLoading()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as PostRecordScreenViewState).isAutoContextLoading
}
