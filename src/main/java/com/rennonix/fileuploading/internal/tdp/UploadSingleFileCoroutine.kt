/*
 * Uploads one content URI in two passes: the file is read once to compute a Base64 SHA-256
 * checksum, then opened again and streamed to the upload client on the service's IO dispatcher
 * together with that checksum. Progress callbacks are relayed to the service's byte counters by
 * launching on the caller's scope. Failures while opening or hashing either stream go through
 * UploadErrorMapper, other errors become CustomRetry(false), and cancellation is rethrown.
 */
package com.rennonix.fileuploading.internal.tdp

import android.net.Uri
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import com.rennonix.fileuploading.internal.analytics.timedUpload
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64

internal class UploadSingleFileCoroutine(
  private val service: RealTdpVideoFileUploadService,
  private val uri: Uri,
  private val fileSize: Long?,
  private val key: String
) {

  suspend operator fun invoke(scope: CoroutineScope): UploadCommand {
    return try {
      val checksum = try {
        service.videoFileContentResolver.openInputStream(uri).use { inputStream ->
          inputStream?.sha256Base64() ?: return UploadCommand.UploadResult(UploadRetryPolicy.AlwaysRetry)
        }
      } catch (e: Exception) {
        return UploadErrorMapper.mapException(e, service.sessionId)
      }

      // The checksum pass consumed the first stream, so the file is opened again for the upload
      val uploadStream = try {
        service.videoFileContentResolver.openInputStream(uri)
          ?: return UploadCommand.UploadResult(UploadRetryPolicy.AlwaysRetry)
      } catch (e: Exception) {
        return UploadErrorMapper.mapException(e, service.sessionId)
      }
      timedUpload(fileSize, UploadStreamCoroutine(service, key, uploadStream, fileSize, checksum, scope)::invoke)
    } catch (e: Exception) {
      // Rethrowing lets coroutine cancellation keep propagating instead of being turned into a
      // retry result.
      if (e is CancellationException) throw e
      Timber.e(e, "[%s] TDP - Unexpected error during single file upload", service.sessionId)
      UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
    }
  }

  /**
   * Reads the stream to its end in 8192-byte chunks and feeds each read's count n into the digest,
   * so a 20000-byte file is hashed as 8192, 8192 and 3616 bytes. The 32-byte digest encodes to 44
   * Base64 characters.
   */
  private fun InputStream.sha256Base64(): String {
    val md = MessageDigest.getInstance("SHA-256")
    val buf = ByteArray(8192)
    var n = read(buf)
    while (n != -1) {
      md.update(buf, 0, n)
      n = read(buf)
    }
    return Base64.getEncoder().encodeToString(md.digest())
  }

  private class UploadStreamCoroutine(
    private val service: RealTdpVideoFileUploadService,
    private val key: String,
    private val uploadStream: InputStream,
    private val fileSize: Long?,
    private val checksum: String,
    private val scope: CoroutineScope,
  ) {

    suspend operator fun invoke(): UploadCommand {
      val uploadClient = service.uploadClient
      val result = withContext(service.ioDispatcher) {
        uploadClient.uploadFile(key, checksum, fileSize, uploadStream, ProgressReporter(scope, service)::invoke)
      }
      return service.toUploadCommand(result, key)
    }

    private class ProgressReporter(
      private val scope: CoroutineScope,
      private val service: RealTdpVideoFileUploadService
    ) {

      operator fun invoke(bytesSent: Long, contentLength: Long) {
        // launch returns at once, so the upload callback does not wait for the counter update to
        // finish.
        scope.launch {
          service.setTotalAndCompletedBytes(contentLength, bytesSent)
        }
      }
    }
  }
}
