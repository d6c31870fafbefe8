/*
 * Upload backend contract covering retry checks, key lookup, uploading a Uri and a validity flag.
 */
package com.rennonix.fileuploading.internal

import android.net.Uri

internal interface UploadFileSource {
  fun canRetry(attempt: Int): Boolean
  fun keyFor(completedUploadResult: UploadCommand.UploadKey): String
  suspend fun upload(uri: Uri): UploadCommand
  val isValid: Boolean
}
