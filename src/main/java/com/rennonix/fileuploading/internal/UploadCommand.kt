/*
 * Results an upload step returns: idle, a finished key, or a retry outcome.
 */
package com.rennonix.fileuploading.internal

internal sealed class UploadCommand {
  object UploadIdle : UploadCommand()

  class UploadKey(val key: String) : UploadCommand()

  class UploadResult(val outcome: UploadRetryPolicy) : UploadCommand()
}
