package com.rennonix.recording.ui

private class SetTitleStateUpdater(private val title: String) :
    (PostRecordScreenState) -> PostRecordScreenState {
    /**
     * Also leaves title editing, so the field closes before the save result is known.
     */
    override fun invoke(it: PostRecordScreenState) = it.copy(title = title, isEditingTitle = false)
}
