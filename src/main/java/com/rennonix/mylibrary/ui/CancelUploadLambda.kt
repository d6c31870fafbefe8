/*
 * Cancels a pending upload by its UUID, sending RECORDING uploads to the view model's uploader and
 * FILE uploads to its fileUploader.
 */
package com.rennonix.mylibrary.ui

import java.util.UUID

class CancelUploadLambda(
    private val uploadType: PendingUploadViewState.UploadType,
    private val viewModel: MyLibraryViewModel,
    private val uuid: UUID
) {
    suspend operator fun invoke() {
        when (uploadType) {
            PendingUploadViewState.UploadType.RECORDING -> viewModel.uploader.cancelUpload(uuid)
            PendingUploadViewState.UploadType.FILE -> viewModel.fileUploader.cancelUpload(uuid)
        }
    }
}
