/*
 * Reads isEditingTitle through a property reference; a receiver other than
 * PostRecordScreenViewState makes get throw.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsEditingTitleProperty : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "isEditingTitle", "isEditingTitle()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as PostRecordScreenViewState).isEditingTitle
}
