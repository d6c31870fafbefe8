/*
 * Property reference returning the nullable title of a PostRecordScreenViewState; other receivers
 * make get throw.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object TitlePropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "title", "getTitle()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): String? {
        return (receiver as PostRecordScreenViewState).title
    }
}
