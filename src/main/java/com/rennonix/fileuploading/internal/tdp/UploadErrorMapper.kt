/*
 * Turns an exception thrown while opening or reading an upload's file into an upload result
 * carrying a retry policy, and logs each case tagged with the session UUID. Security, missing-file
 * and dead-provider errors each get their own policy, and any other exception falls through to
 * CustomRetry(false).
 */
package com.rennonix.fileuploading.internal.tdp

import android.os.DeadObjectException
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import timber.log.Timber
import java.io.FileNotFoundException
import java.util.UUID

internal object UploadErrorMapper {

  /**
   * Maps an exception encountered during upload to an appropriate [UploadResult].
   */
  fun mapException(e: Exception, uuid: UUID): UploadCommand.UploadResult =
    when (e) {
      is SecurityException -> {
        Timber.e("[%s] TDP - No permission to open file for upload", uuid)
        UploadCommand.UploadResult(UploadRetryPolicy.ImmediateRetry)
      }

      is FileNotFoundException -> {
        Timber.e("[%s] TDP - File was deleted before upload", uuid)
        UploadCommand.UploadResult(UploadRetryPolicy.AlwaysRetry)
      }

      is DeadObjectException -> {
        Timber.e(e, "[%s] TDP - Content provider object is no longer available", uuid)
        UploadCommand.UploadResult(UploadRetryPolicy.AlwaysRetry)
      }

      else -> {
        // This branch takes every other Exception subtype, so every exception passed in gets a
        // result.
        Timber.e(e, "[%s] TDP - Exception accessing input stream during upload", uuid)
        UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
      }
    }
}
