/*
 * Uploads one file to an S3 bucket and key with a single put request and turns the outcome into an
 * UploadResult instead of throwing. The request carries the file's length and resolved content
 * type, and a progress listener logs each new whole percentage. A three-permit semaphore caps
 * concurrent uploads per instance. The blocking put runs interruptibly on the IO dispatcher, and
 * errors are sorted into cancelled, auth failure, no network or other.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.internal.S3DirectSpi
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.rennonix.commonnet.NetworkMonitor
import com.rennonix.uploading.data.UploadFailure
import com.rennonix.uploading.data.UploadResult
import java.io.File
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import timber.log.Timber

class RealAwsS3Uploader(
  private val amazonS3Client: S3DirectSpi,
  private val networkManager: NetworkMonitor
) : S3Uploader {

  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
  private val mimeTypeResolver: MimeTypeResolver = MimeTypeResolvers.mimeTypeResolver
  /**
   * With three permits, a fourth concurrent upload on this instance suspends in acquire until
   * another upload releases its permit.
   */
  private val uploadSemaphore = Semaphore(3)

  override suspend fun upload(bucket: String, key: String, file: File): UploadResult {
    val request = PutObjectRequest(bucket, key, file)
    val metadata = ObjectMetadata().also {
      it.setContentLength(file.length())
      it.setContentType(mimeTypeResolver.getContentType(file))
    }
    request.setMetadata(metadata)

    val fileLength = file.length()
    // Progress state is local to this call. The listener adds up the bytes transferred and logs
    // only when the whole percentage rises; for example, 512 of 2048 bytes gives 25, which is
    // logged once.
    var lastProgressPercentage = 0
    var totalBytesTransferred = 0L
    request.setGeneralProgressListener(
      ProgressListener { progressEvent ->
        totalBytesTransferred += progressEvent.bytesTransferred
        val currentPercentage =
          ((totalBytesTransferred.toFloat() / fileLength.toFloat()) * 100).toInt()

        if (currentPercentage > lastProgressPercentage) {
          lastProgressPercentage = currentPercentage
          Timber.v("[%s] Upload progress %d%%", key, currentPercentage)
        }
      }
    )

    // acquire sits inside the outer try, so a cancellation while waiting for a permit also becomes
    // UploadResult.Cancelled.
    return try {
      /*
       * Using the semaphore to limit the number of parallel uploads.
       */
      uploadSemaphore.acquire()

      try {
        // A job cancelled while it waited for a permit stops here before any transfer starts, and
        // the finally block still returns the permit.
        coroutineContext.ensureActive()
        Timber.d("[%s] Upload started", key)
        // When the coroutine is cancelled, the blocking putObject thread is interrupted, and the
        // resulting CancellationException is handled below.
        runInterruptible(dispatcher) { amazonS3Client.putObject(request) }
        Timber.d("[%s] Upload completed", key)
      } finally {
        // The release sits in a finally block, so failed or cancelled transfers never keep a
        // permit.
        uploadSemaphore.release()
      }

      UploadResult.Completed
    } catch (e: Exception) {
      // Every caught exception, cancellation included, is mapped to a result and not rethrown.
      e.handleS3Error(key)
    }
  }

  private fun Throwable.handleS3Error(key: String): UploadResult {
    // Cases are checked in order: cancellation, then service error codes, then connectivity. A
    // network failure is reported only when the monitor returns false or a SocketTimeoutException
    // appears in the cause chain; a null from a failing monitor counts as connected.
    return when (this) {
      is CancellationException -> {
        Timber.d("[%s] Upload was cancelled", key)
        UploadResult.Cancelled
      }

      is com.amazonaws.AmazonServiceException -> {
        // The AccessDenied and ExpiredToken codes are treated as credential failures before any
        // network check runs.
        if (errorCode == "AccessDenied" || errorCode == "ExpiredToken") {
          Timber.w(this, "[%s] Upload failed due to auth failure", key)
          UploadResult.Failed(UploadFailure.AuthFailed)
        } else if (this.isConnected() == false || this.hasSocketTimeoutException()) {
          Timber.w(this, "[%s] Upload failed due to no network", key)
          UploadResult.Failed(UploadFailure.NoNetwork)
        } else {
          Timber.e(this, "[%s] Upload failed due to an unexpected exception", key)
          UploadResult.Failed(UploadFailure.OtherError(this))
        }
      }

      else -> {
        if (this.isConnected() == false || this.hasSocketTimeoutException()) {
          Timber.w(this, "[%s] Upload failed due to no network", key)
          UploadResult.Failed(UploadFailure.NoNetwork)
        } else {
          Timber.e(this, "[%s] Upload failed due to an unexpected exception", key)
          UploadResult.Failed(UploadFailure.OtherError(this))
        }
      }
    }
  }

  /**
   * Returns null when the monitor itself throws, so an unknown state never matches the callers' ==
   * false test.
   */
  private fun Throwable.isConnected(): Boolean? {
    return try {
      networkManager.isConnected()
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Walks only the causes, not the throwable itself: an exception that wraps a
   * SocketTimeoutException matches, but a bare SocketTimeoutException does not.
   */
  private fun Throwable.hasSocketTimeoutException(): Boolean {
    var throwable = this.cause
    while (throwable != null) {
      if (throwable is SocketTimeoutException) return true
      throwable = throwable.cause
    }
    return false
  }
}
