/*
 * Launches a CancelUploadLambda for one upload id and type when invoked.
 */
package com.rennonix.mylibrary.ui

import java.util.UUID
import kotlinx.coroutines.launch

class CancelUploadAction(
    private val viewModel: MyLibraryViewModel,
    private val id: UUID,
    private val uploadType: PendingUploadViewState.UploadType
) : () -> Unit {

    override fun invoke() {
        val scope = viewModel.viewModelScope
        val launchBlock = CancelUploadLambda(uploadType, viewModel, id)
        // Returns without waiting, because the block runs in a coroutine on viewModelScope.
        scope.launch { launchBlock() }
    }
}
