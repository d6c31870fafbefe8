/*
 * Makes sure a video's media exists as a local .mp4 in the session's partial directory,
 * downloading it through the download service when it is missing. A download id stored in the DAO
 * lets a later call attach to a running download instead of scheduling another. The id is stored
 * after scheduling and cleared once the download reaches Pending or Failed. DownloadStatusFlow
 * turns the raw states into statuses.
 */
package com.rennonix.videos.media.data

import com.rennonix.downloading.VideosDownloadService
import com.rennonix.videos.media.db.VideoMediaDao
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import media.storage.SessionStorage
import timber.log.Timber

class RealVideosMediaRepository(
  private val videosDownloadService: VideosDownloadService,
  private val userDeviceStorage: SessionStorage,
  private val videoMediaDao: VideoMediaDao,
) : VideosMediaRepository {
  /**
   * The path depends only on the id, so id abc gives abc.mp4, and the existence check, the
   * download target and deletion all use that same file.
   */
  override fun localFileFor(videoId: String): File =
    File(userDeviceStorage.getPartialDir(), "$videoId.mp4")

  override suspend fun ensureLocalMediaFor(videoId: String): Flow<DownloadStatus> {
    if (localFileFor(videoId).exists()) {
      Timber.d("Local media already exists. No need to download.")
      return flowOf(DownloadStatus.Downloaded)
    }

    // Look for a download already in progress
    val downloadId: Long
    // A stored id that is not a valid number becomes null, so a new download is scheduled.
    val existingDownloadId = videoMediaDao.findByVideoId(videoId)?.downloadId?.toLongOrNull()
    if (existingDownloadId != null) {
      Timber.d("Found download in progress with id %d", existingDownloadId)
      downloadId = existingDownloadId
    } else {
      Timber.d("Did not find download in progress. Scheduling one...")
      val state = videosDownloadService.scheduleSilentDownloadOf(
        videoId = videoId,
        toLocation = localFileFor(videoId).toString(),
      )
      if (state is com.rennonix.downloading.DownloadState.Failed) {
        Timber.i("Download scheduled failed")
        return flowOf(when (state.reason) {
          com.rennonix.downloading.DownloadState.FailureReason.INSUFFICIENT_SPACE -> DownloadStatus.InsufficientSpace
          com.rennonix.downloading.DownloadState.FailureReason.NO_NETWORK -> DownloadStatus.NoNetwork
          else -> DownloadStatus.Failed
        })
      }

      // Any state other than Failed or Scheduled throws IllegalStateException here.
      check(state is com.rennonix.downloading.DownloadState.Scheduled)
      Timber.i("Download schedule succeeded with id %d", state.downloadId)
      downloadId = state.downloadId
      videoMediaDao.updateDownloadId(videoId, state.downloadId.toString())
    }

    return DownloadStatusFlow(
      videosDownloadService
        .fetchVideoMedia(downloadId)
        .onEach {
          // Clearing the stored id on these end states keeps later calls from attaching to a
          // finished download.
          if (it == com.rennonix.downloading.DownloadState.Pending || it is com.rennonix.downloading.DownloadState.Failed) {
            videoMediaDao.updateDownloadId(videoId, null)
          }
        },
      this,
      localFileFor(videoId),
    )
  }

  override fun deleteLocalMedia(videoId: String) {
    if (localFileFor(videoId).exists() && !localFileFor(videoId).delete()) {
      Timber.w("Failed to delete local media file for video %s", videoId)
    }
    // TODO: Cancel download if it matches the videoId.
  }
}
