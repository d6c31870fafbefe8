package com.rennonix.recording.ui

import app.recording.actions.SetTitlePostRecordAction
import defaults.ActionDefaults
import kotlin.jvm.internal.Ref

private class SetTitleCoroutine(
    private val viewModel: PostRecordScreenViewModel,
    private val title: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val previousTitle = Ref.ObjectRef<String>()

        // The previous title must be captured before the new one is set, or the rollback would
        // restore the new title.
        viewModel.m.c.l(SetTitleCapturePreviousUpdater(previousTitle))
        // The new title shows at once and editing ends; it is reverted only if submit returns
        // false.
        viewModel.setState(SetTitleStateUpdater(title))

        val saved = viewModel.actionRepository.submit(
            SetTitlePostRecordAction(
                ActionDefaults.defaultId, viewModel.videoId, title
            )
        )

        // Saving failed: show an error and roll back to the previous title
        if (!saved) {
            viewModel.setState(SetTitleErrorUpdater(viewModel))
            // Runs after the error update, so the error message stays visible.
            viewModel.setState(RestorePreviousTitleUpdater(previousTitle))
        }
    }
}
