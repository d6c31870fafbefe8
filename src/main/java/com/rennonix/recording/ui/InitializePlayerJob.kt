/*
 * Suspends until the view model supplies the recording file, then sets previewFile to its absolute
 * path, or null if there is no file.
 */
package com.rennonix.recording.ui

import java.io.File
import timber.log.Timber

class InitializePlayerJob(private val viewModel: PostRecordViewModel) {
  suspend fun initialize() {
    Timber.d("Initializing player")
    val file: File? = viewModel.awaitRecordingFile()

    viewModel.updateState { copy(previewFile = file?.absolutePath) }
  }
}
