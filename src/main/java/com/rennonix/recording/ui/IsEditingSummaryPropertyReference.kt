/*
 * Property reference for isEditingSummary on PostRecordScreenViewState; get casts its receiver and
 * fails for other types.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.PropertyReference1Impl

internal object IsEditingSummaryPropertyReference : PropertyReference1Impl(
    PostRecordScreenViewState::class.java, "isEditingSummary", "isEditingSummary()Z", 0
) {
    override fun get(receiver: Any?) = (receiver as PostRecordScreenViewState).isEditingSummary
}
