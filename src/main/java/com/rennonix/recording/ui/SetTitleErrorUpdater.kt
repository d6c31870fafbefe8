package com.rennonix.recording.ui

import com.rennonix.android.R

private class SetTitleErrorUpdater(
    private val viewModel: PostRecordScreenViewModel
) : (PostRecordScreenState) -> PostRecordScreenState {
    /**
     * Only sets errorMessage; the title rollback is a separate update applied right after it.
     */
    override fun invoke(it: PostRecordScreenState) = it.copy(
        errorMessage = viewModel.resources.getString(
            R.string.failed_to_add_title_error_message
        ),
    )
}
