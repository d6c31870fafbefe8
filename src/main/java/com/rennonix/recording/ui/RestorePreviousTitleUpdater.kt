/*
 * Copies a PostRecordScreenViewState with its title set to the value held in the shared reference,
 * which may be null.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.Ref

internal class RestorePreviousTitleUpdater(
    private val previousTitle: Ref.ObjectRef<String?>
) : (PostRecordScreenViewState) -> PostRecordScreenViewState {
    override fun invoke(it: PostRecordScreenViewState) = it.copy(title = previousTitle.element)
}
