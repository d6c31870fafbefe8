/*
 * Copies the state with the new title and turns off the title-editing flag.
 */
package com.rennonix.recording.ui

internal class SetTitleStateUpdater(private val title: String) :
    (PostRecordScreenViewState) -> PostRecordScreenViewState {
    override fun invoke(it: PostRecordScreenViewState) = it.copy(title = title, isEditingTitle = false)
}
