/*
 * Stores the current state's title in the shared reference so that a later update can restore it.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.Ref

internal class SetTitleCapturePreviousUpdater(
    private val previousTitle: Ref.ObjectRef<String?>
) : (PostRecordScreenViewState) -> Unit {
    override fun invoke(it: PostRecordScreenViewState) {
        previousTitle.element = it.title
    }
}
