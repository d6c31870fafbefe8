/*
 * Launches the file picker with a callback that uploads the chosen Uri through the recording deck
 * view model.
 */
package com.rennonix.recording.ui

import com.rennonix.fileuploading.ui.FilePickerLauncher

fun RegisterUploadPicker(
    mediaPickerHelper: FilePickerLauncher,
    viewModel: RecordingDeckViewModel
) {
    mediaPickerHelper.launch(UploadFileReference(viewModel))
}
