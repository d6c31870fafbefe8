/*
 * Reads the URI's name and size through the view model's resolver, then flags a too-large error,
 * asks for confirmation, or starts the upload.
 */
package com.rennonix.recording.ui

import android.net.Uri
import kotlinx.coroutines.launch

// 4 GiB
private const val MAX_FILE_SIZE_BYTES = 4_294_967_296L

// 100 MiB
private const val CONFIRMATION_THRESHOLD_BYTES = 104_857_600L

class UploadFileJob(
  private val viewModel: RecordingDeckViewModel,
  private val uri: Uri,
) {
  fun upload() {
    val filename = viewModel.videoFileContentResolver.getDisplayName(uri)
    val fileSize = viewModel.videoFileContentResolver.getSize(uri)

    viewModel.previewUri = uri

    when {
      // Checked first, so sizes over 4 GiB never reach the confirmation branch.
      fileSize != null && fileSize > MAX_FILE_SIZE_BYTES ->
        viewModel.setRecordingState { copy(showFileTooLargeError = true, fileSizeInBytes = fileSize) }
      fileSize != null && fileSize > CONFIRMATION_THRESHOLD_BYTES ->
        viewModel.setRecordingState {
          copy(
            showFileUploadConfirmationDialog = true,
            fileSizeInBytes = fileSize,
            filename = filename
          )
        }
      else -> {
        // Also reached when the size is null, since both checks need a known size.
        viewModel.scope.launch { StartFileUploadAction(viewModel)() }
      }
    }
  }
}
