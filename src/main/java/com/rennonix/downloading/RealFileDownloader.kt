/*
 * Schedules files with Android's DownloadManager into a temporary folder under the app's external
 * files directory, records each scheduled download in the repository and later moves the finished
 * file to its requested destination. startDownload must run first so a FileDownload row exists;
 * the completion handler then moves or deletes the file and stores COMPLETED or FAILED.
 * queryStatusOf reads that row and, while it is neither, polls it every second until the handler
 * updates it. enqueue is a separate path that writes to the public Downloads folder and keeps no
 * record.
 */
package com.rennonix.downloading

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.download.manager.DownloadManagerProvider
import app.download.task.DownloadRepository
import app.download.task.DownloadStatus
import app.download.task.FileDownload
import java.io.File
import org.apache.commons.io.FileUtils
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import media.storage.StorageLayout
import timber.log.Timber

internal class RealFileDownloader(
  private val context: Context,
  private val downloadManagerProvider: DownloadManagerProvider,
  internal val fileDownloadDao: DownloadRepository,
  private val deviceStorage: StorageLayout,
): FileDownloader {

  companion object{
    /**
     * Waits for the download to complete by observing the database,
     * to see if the onDownloadComplete method has been called
     */
    private suspend fun RealFileDownloader.awaitDownloadCompletion(downloadId: Long): FileDownload {
      Timber.v("[%d] Waiting for onDownloadComplete to be called", downloadId)
      while (true) {
        // Will throw if download is not known
        val download = checkNotNull(fileDownloadDao.findById(downloadId)) {
          "Unknown download $downloadId"
        }
        if (download.status == DownloadStatus.COMPLETED ||
          download.status == DownloadStatus.FAILED) {
          return download
        }
        // Must not be completed, so wait
        delay(1000)
      }
    }

    /**
     * Returns null for any status other than COMPLETED or FAILED, which queryStatusOf takes as the
     * signal to wait. failureReason is compared with the enum's ordinal, so INSUFFICIENT_SPACE is
     * kept and any other value, null included, becomes OTHER.
     */
    private fun FileDownload.toDownloadResult(): DownloadState? =
      when (status) {
        DownloadStatus.COMPLETED -> DownloadState.Pending
        DownloadStatus.FAILED -> {
          if (failureReason == DownloadState.FailureReason.INSUFFICIENT_SPACE.ordinal) {
            DownloadState.Failed(DownloadState.FailureReason.INSUFFICIENT_SPACE)
          } else {
            DownloadState.Failed(DownloadState.FailureReason.OTHER)
          }
        }
        else -> null
      }

    /**
     * Move a file on disk from its temporary location (saved by the Android download manager)
     * to the desired destination
     */
    internal suspend fun RealFileDownloader.moveToFinalDestination(downloadId: Long): Boolean {
      val info = fileDownloadDao.findById(downloadId)
      Timber.d("[%d] Moving download to final destination...", downloadId)
      if (info == null) {
        Timber.i("[%d] Could not resolve download info", downloadId)
        return false
      }
      try {
        val legacyMediaFolder = context.getExternalFilesDir(null)
        val source = File(legacyMediaFolder, info.temporaryPath)
        val destination = File(info.destinationPath)
        Timber.d("[%d] Attempting move from %s to %s", downloadId, source, destination)
        FileUtils.moveFile(source, destination)
        return if (destination.exists()) {
          Timber.d("[%d] Move succeeded", downloadId)
          return true
        } else {
          Timber.w("[%d] Move failed. Destination file does not exist", downloadId)
          return false
        }
      } catch (e: IOException) {
        Timber.w("Exception while moving file to final destination")
        fileDownloadDao.updateStatus(id = downloadId, status = DownloadStatus.FAILED, failureReason = null)
        return false
      } finally {
        deleteTemporaryFileQuietly(downloadId)
      }
    }
  }

  /**
   * A finished row is answered at once with a single-value flow. Otherwise the returned flow is
   * cold, so polling starts only when it is collected. An id that was never saved throws
   * IllegalStateException.
   */
  override suspend fun queryStatusOf(downloadId: Long): Flow<DownloadState> {
    val fileDownload = checkNotNull(fileDownloadDao.findById(downloadId)) {
      "Unknown download $downloadId"
    }
    val result = fileDownload.toDownloadResult()
    if (result != null) {
      return flowOf(result)
    }
    return flow {
      emit(awaitDownloadCompletion(downloadId).let {
        checkNotNull(it.toDownloadResult()) { "Download completed but in unexpected state $it"}
      })
    }
  }

  override suspend fun startDownload(url: String, destinationPath: String): DownloadState {

    if (!deviceStorage.hasExternalStorage()) {
      return DownloadState.Failed(DownloadState.FailureReason.EXTERNAL_STORAGE_NOT_AVAILABLE)
    }

    val urlUri = Uri.parse(url)
    // Names the temporary file after the URL's MD5, printed as 32 hex digits with leading zeros,
    // so the same URL always maps to the same temporary path.
    val hashFilename = MessageDigest.getInstance("MD5")
      .digest(url.toByteArray())
      .let { String.format("%032x", BigInteger(1, it)) }
    val finalPath = "downloads_temp/$hashFilename.tmp"

    Timber.d("Downloading to temporary path")
    val request = DownloadManager.Request(urlUri)
      .setAllowedOverRoaming(false)
      .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
      .setDestinationInExternalFilesDir(context, null, finalPath)

    val result = enqueueRequest(request)
    // Only a scheduled request is saved, with status SCHEDULED, which awaitDownloadCompletion
    // later waits on.
    if (result is DownloadState.Scheduled) {
      val download = FileDownload(
        downloadId = result.downloadId,
        temporaryPath = finalPath,
        destinationPath = destinationPath,
        status = DownloadStatus.SCHEDULED,
        failureReason = null
      )
      fileDownloadDao.saveDownload(download)
    }
    return result
  }

  internal suspend fun deleteTemporaryFile(downloadId: Long) {
    // Resolve the temporary path
    val temporaryPath = fileDownloadDao.findById(downloadId)?.temporaryPath
    // A missing row is logged and ignored rather than raised.
    if (temporaryPath == null) {
      Timber.i("[%d] Could not resolve temporary path", downloadId)
      return
    }
    // Prepend the path to the external files dir
    val file = File(context.getExternalFilesDir(null), temporaryPath)
    Timber.d("[%d] Deleting temporary file", downloadId)
    FileUtils.deleteQuietly(file)
  }

  /**
   * Gives CANNOT_SCHEDULE_DOWNLOAD when the provider yields no manager; otherwise the id from
   * DownloadManager.enqueue becomes the Scheduled result.
   */
  private fun enqueueRequest(request: DownloadManager.Request): DownloadState {
    val downloadManagerWrapper = downloadManagerProvider.createSource()
    if (downloadManagerWrapper == null) {
      Timber.i("Could not locate download manager")
      return DownloadState.Failed(DownloadState.FailureReason.CANNOT_SCHEDULE_DOWNLOAD)
    }
    val downloadId = downloadManagerWrapper.manager.enqueue(request)
    Timber.d("Downloaded scheduled, download id = %d",downloadId)
    return DownloadState.Scheduled(downloadId)
  }

  private suspend fun deleteTemporaryFileQuietly(downloadId: Long) {
    try {
      deleteTemporaryFile(downloadId)
    } catch (e: Exception) {
      Timber.e(e, "[%d] Failed to delete temporary file.", downloadId)
    }
  }

  override fun enqueue(url: String, title:String ): Boolean {
    val uri = Uri.parse(url)
    val request = DownloadManager.Request(uri)
      .setAllowedOverRoaming(false)
      .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
      .setTitle(title)
      .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
    // Reduces the outcome to a boolean, dropping any failure reason.
    return when (enqueueRequest(request)) {
      is DownloadState.Scheduled -> true
      else -> false
    }
  }
}
