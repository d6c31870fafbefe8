package com.rennonix.recording.ui

import com.rennonix.android.R

internal class SetTitleErrorUpdater(
    private val viewModel: PostRecordViewModel
) : (PostRecordScreenViewState) -> PostRecordScreenViewState {
    /**
     * Only sets toastMessage; the title rollback is a separate update applied right after it.
     */
    override fun invoke(it: PostRecordScreenViewState) = it.copy(
        toastMessage = viewModel.resources.getString(
            R.string.failed_to_add_title_error_message
        ),
    )
}
