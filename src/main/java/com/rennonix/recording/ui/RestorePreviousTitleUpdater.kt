package com.rennonix.recording.ui

import kotlin.jvm.internal.Ref

private class RestorePreviousTitleUpdater(
    private val previousTitle: Ref.ObjectRef<String>
) : (PostRecordScreenState) -> PostRecordScreenState {
    /**
     * Leaves isEditingTitle as it is, so the restored title shows with editing still closed.
     */
    override fun invoke(it: PostRecordScreenState) = it.copy(title = previousTitle.element)
}
