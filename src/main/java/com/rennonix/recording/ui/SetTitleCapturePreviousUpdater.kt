package com.rennonix.recording.ui

import kotlin.jvm.internal.Ref

private class SetTitleCapturePreviousUpdater(
    private val previousTitle: Ref.ObjectRef<String>
) : (PostRecordScreenState) -> Unit {
    /**
     * Only reads state: copies the current title into the shared ref for rollback.
     */
    override fun invoke(it: PostRecordScreenState) {
        previousTitle.element = it.title
    }
}
