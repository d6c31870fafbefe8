package com.rennonix.recording.ui

import java.io.File
import kotlinx.coroutines.delay

// Polls every 50 ms until the preview file shows up on disk.
internal suspend fun PreviewFileExistsCoroutine(previewFile: File): Boolean {
    // Never returns false; this waits until the file exists, or until the coroutine is cancelled
    // during delay.
    while (!previewFile.exists()) {
        delay(50)
    }

    return true
}
