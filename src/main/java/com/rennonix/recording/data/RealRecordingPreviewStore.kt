package com.rennonix.recording.data

import java.io.File
import java.time.Clock
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.storage.HlsFileType
import media.storage.SegmentFileStore
import media.storage.SessionStorage
import timber.log.Timber

/**
 * A class that provides tools for storing and retrieving local playback files
 */
class RealRecordingPreviewStore(
  userDeviceStorage: SessionStorage,
  private val scope: CoroutineScope
) : RecordingPreviewStore {
  private val clock = Clock.systemUTC()
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
  private val previewRoot: File = userDeviceStorage.getDatabaseFile()
  private val recordingFiles: SegmentFileStore = userDeviceStorage.getManifest()
  private val retryCounts = mutableMapOf<UUID, Int>()
  private val mutex = Mutex()

  private val fileCopier = PlaylistDurationFixer()

  /**
   * Deletes stale preview folders, using a cutoff of five days ago
   */
  override fun initialize() {
    scope.launch(ioDispatcher) {
      try {
        // Cutoff is in epoch millis; five days is 432,000,000 ms before now.
        val timestampThreshold = clock.instant().minus(5, ChronoUnit.DAYS).toEpochMilli()
        // listFiles returns null when the root is missing or unreadable, so nothing is deleted
        // then; only entries the filter accepts are removed.
        previewRoot.listFiles { file -> file.lastModified() < timestampThreshold }?.forEach {
          Timber.d("Found stale preview folder: $it")
          it.deleteRecursively()
        }
      } catch (e: Exception) {
        Timber.w(e)
      }
    }
  }

  override fun getPlaylistFile(recordingSessionId: UUID): File {
    // Layout is <root>/<session id>/<session id>.m3u8, matching the folder made in
    // onRecordingStarted.
    val subfolder = File(previewRoot, recordingSessionId.toString() )
    return File(subfolder, "$recordingSessionId.m3u8")
  }

  /**
   * Saves a recording playlist to a local preview location
   */
  override fun savePlaylist(
    recordingSessionId: UUID,
    playlistFile: File,
    updatePreviewPlaylist: Boolean
  ) {
    // When true the playlist is copied as is, plus its rendition playlists; otherwise it is only
    // rewritten through fixPlaylist.
    if (updatePreviewPlaylist) {
      //A playlist file is being copied to local storage
      try {
        // A failure here skips both rendition copies, since they share this try.
        playlistFile.copyTo(getPlaylistFile(recordingSessionId), overwrite = true)
        //side-load the video and audio rendition playlists
        copyPlaylistToPreview(recordingSessionId, HlsFileType.PLAYLIST_VIDEO)
        copyPlaylistToPreview(recordingSessionId, HlsFileType.PLAYLIST_AUDIO)
      } catch (e: Exception) {
        Timber.d(e)
      }
    } else {
      try {
        val destinationFile = getPlaylistFile(recordingSessionId)
        fileCopier.fixPlaylist(playlistFile, destinationFile)
      } catch (e: Exception) {
        Timber.d(e)
      }
    }
  }

  /**
   * Deletes the whole preview directory
   */
  override fun destroy() {
    // Runs on the caller's thread, unlike the other file operations here.
    previewRoot.deleteRecursively()
  }

  /**
   * Creates the preview folder of a recording session
   */
  override fun onRecordingStarted(recordingSessionId: UUID) {
    scope.launch(ioDispatcher) {
      try {
        File(previewRoot, recordingSessionId.toString()).mkdirs()
      } catch (e: Exception) {
        Timber.d(e)
      }
    }
  }

  /**
   * Clears out any previous local copies of a specific recording attempt
   */
  override fun clearPreviewOf(recordingSessionId: UUID) {
    scope.launch(Dispatchers.IO) {
      try {
        File(previewRoot, recordingSessionId.toString()).deleteRecursively()
      } catch (e: Exception) {
        Timber.d(e)
      }
    }
  }

  /**
   * Copies a newly available segment file into the preview folder
   */
  override fun onSegmentAvailable(recordingSessionId: UUID, file: File) {
    scope.launch(ioDispatcher) {
      copyWithRetry(recordingSessionId, file)
    }
  }

  /**
   * Copies a segment under the mutex, at most seven times per recording session
   */
  private suspend fun copyWithRetry(recordingSessionId: UUID, file: File) {
    try {
      // retryCounts is a plain map touched from IO coroutines, so every read and write stays under
      // this lock.
      mutex.withLock {
        val currentRetryCount = retryCounts.getOrDefault(recordingSessionId, 0)
        // Counts successful copies only; after seven, later segments for that session are not
        // copied.
        if (currentRetryCount < 7) {
          File(previewRoot, recordingSessionId.toString()).apply {
            // copyTo does not overwrite, so an existing file throws and the count is left
            // unchanged.
            file.copyTo(File(this, file.name))
          }
          retryCounts[recordingSessionId] = currentRetryCount + 1
        }
      }
    } catch (e: Exception) {
      Timber.d(e)
    }
  }

  /**
   * Pulls a playlist file off of disk and copies it to the playback directory
   */
  fun copyPlaylistToPreview(recordingSessionId: UUID, type: HlsFileType) {
    try {
      val sourceFile = recordingFiles.getPlaylistFile(recordingSessionId, type)
      //audio playlists aren't a guarantee from what's returned
      if (!sourceFile.exists() && type == HlsFileType.PLAYLIST_AUDIO) return

      File(previewRoot, recordingSessionId.toString()).apply {
        fileCopier.fixPlaylist(sourceFile, File(this, sourceFile.name))
      }
    } catch (e: Exception) {
      Timber.d(e)
    }
  }
}
