/*
 * Used as the cancel callback for a pending-upload row: given an upload's id and kind, it asks the
 * user to confirm in a warning dialog. The cancel action is built once from the view model, id and
 * kind, then wrapped as the dialog's callback. Only the dialog texts and the wrapper type differ
 * between recordings and files.
 */
package com.rennonix.mylibrary.ui

import android.content.Context
import com.rennonix.android.R
import com.rennonix.commonui.showWarningDialog
import java.util.UUID

class UploadDeleteConfirmHandler(
    private val context: Context,
    private val viewModel: MyLibraryViewModel
) : (UUID, PendingUploadViewState.UploadType) -> Unit {

    override operator fun invoke(id: UUID, uploadType: PendingUploadViewState.UploadType) {
        val cancelUpload = CancelUploadAction(viewModel, id, uploadType)
        // Recordings are described as deleted and files as stopped, each with its own title,
        // message and confirm label.
        when (uploadType) {
            PendingUploadViewState.UploadType.RECORDING -> {
                showWarningDialog(
                    context = context,
                    title = R.string.confirm_upload_delete_recording_title,
                    message = R.string.confirm_upload_delete_recording_message,
                    confirmButton = R.string.confirm_upload_delete_recording_delete_button,
                    callback = CancelUploadCallback(cancelUpload)
                )
            }

            PendingUploadViewState.UploadType.FILE -> {
                showWarningDialog(
                    context = context,
                    title = R.string.confirm_upload_stop_file_upload_title,
                    message = R.string.confirm_upload_stop_file_upload_message,
                    confirmButton = R.string.confirm_upload_stop_file_upload_stop_button,
                    callback = CancelUploadAction2(cancelUpload)
                )
            }
        }
    }
}
