/*
 * Sets a post-record title optimistically. It captures the current title, applies the new one and
 * ends title editing, then saves a SetTitlePostRecordAction for this session. If save returns
 * false, it shows an error toast and puts the captured title back.
 */
package com.rennonix.recording.ui

import app.recording.actions.SetTitlePostRecordAction
import app.recording.postrecord.ActionDefaults
import com.airbnb.mvrx.withState
import kotlin.jvm.internal.Ref

internal class SetTitleCoroutine(
    private val viewModel: PostRecordViewModel,
    private val title: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val previousTitle = Ref.ObjectRef<String?>()

        // The old title is captured before the new one is applied, so the rollback below has the
        // previous value to restore.
        withState(viewModel, SetTitleCapturePreviousUpdater(previousTitle))
        viewModel.updateState(SetTitleStateUpdater(title))

        val saved = viewModel.postRecordActionScheduler.save(
            SetTitlePostRecordAction(
                ActionDefaults.defaultId, viewModel.recordingSessionId, title
            )
        )

        // Saving failed: show an error and roll back to the previous title
        if (!saved) {
            viewModel.updateState(SetTitleErrorUpdater(viewModel))
            viewModel.updateState(RestorePreviousTitleUpdater(previousTitle))
        }
    }
}
