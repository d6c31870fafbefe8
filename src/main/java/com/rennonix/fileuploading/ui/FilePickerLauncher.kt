/*
 * Lets callers start a file pick that reports to an UploadFileReference.
 */
package com.rennonix.fileuploading.ui

import com.rennonix.recording.ui.UploadFileReference

interface FilePickerLauncher {
  fun launch(uploadFileReference: UploadFileReference)
}
