package com.rennonix.recording.ui

import java.io.File
import timber.log.Timber

class InitializePlayerJob(private val viewModel: PostRecordScreenViewModel) {
  suspend fun initialize() {
    Timber.d("Initializing player")
    val file: File? = viewModel.awaitRecordingFile()

    // A null file leaves previewFile null instead of failing initialization.
    viewModel.setState { copy(previewFile = file?.absolutePath) }
  }
}
