/*
 * Runs an upload block and times it by wall-clock milliseconds. Only when the block returns
 * Completed does it log the uploaded size, the elapsed time and the upload method. The block's
 * result is always returned unchanged.
 */
package com.rennonix.uploading.data.analytics

import com.rennonix.uploading.data.UploadResult
import java.io.File
import timber.log.Timber

internal suspend inline fun timedUpload(
  file: File,
  uploadMethod: String,
  block: suspend () -> UploadResult,
) : UploadResult {
  val startTime = System.currentTimeMillis()

  val result = block()

  val elapsedTime = System.currentTimeMillis() - startTime

  if (result == UploadResult.Completed) {
    try {
      require(file.exists()) { "$file does not exist" }
      // Directories are measured recursively, plain files by their length
      val fileSize = if (file.isDirectory) file.walk().filter { it.isFile }.sumOf { it.length() } else file.length()
      Timber.i("Uploaded file {size=%d, time=%dms, uploadMethod=%s}",
        fileSize, elapsedTime, uploadMethod)
    } catch (exception: Exception) {
      Timber.e(exception, "Failed to log file upload")
    }
  }

  return result
}
