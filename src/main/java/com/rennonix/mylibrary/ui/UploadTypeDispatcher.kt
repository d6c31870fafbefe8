package com.rennonix.mylibrary.ui

import java.util.UUID

class UploadTypeDispatcher(private val viewModel: MyLibraryViewModel) :
    (UUID, PendingUploadViewState.UploadType) -> Unit {

    override fun invoke(uploadId: UUID, type: PendingUploadViewState.UploadType) {
        // Recordings and files are started again by different uploaders. Any other type is ignored.
        when (type) {
            PendingUploadViewState.UploadType.RECORDING -> viewModel.uploader.uploadSinglePendingVideo(uploadId)
            PendingUploadViewState.UploadType.FILE -> viewModel.fileUploader.uploadSinglePendingVideoFile(uploadId)
            else -> {}
        }
    }
}
