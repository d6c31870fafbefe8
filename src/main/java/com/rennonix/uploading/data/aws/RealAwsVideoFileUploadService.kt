/*
 * Uploads one recording session's HLS segment files, and later a rewritten playlist, to the S3
 * bucket named in the server config, using keys built from the video id. Local files are looked up
 * by recording session id. uploadPart sends one segment through a timed upload. completeUpload
 * rewrites the local playlist with an M3u8Processor and uploads the result under the playlist key.
 * Both methods share the valid flag: any AuthFailed result clears it, and nothing in the class
 * sets it back to true.
 */
package com.rennonix.uploading.data.aws

import app.config.ServerConfig
import com.rennonix.uploading.data.M3u8Processor
import com.rennonix.uploading.data.resolvePlaylistFile
import com.rennonix.uploading.data.SegmentEncoder
import com.rennonix.uploading.data.UploadFailure
import com.rennonix.uploading.data.UploadPartTracker
import com.rennonix.uploading.data.UploadResult
import com.rennonix.uploading.data.analytics.timedUpload
import com.rennonix.uploading.data.playlistPath
import com.rennonix.uploading.data.segmentPath
import media.storage.HlsFileType
import media.storage.SegmentFileStore
import java.util.UUID
import timber.log.Timber

/**
 * Uploads HLS segment and playlist files to S3.
 *
 * As an UploadPartTracker it tracks whether uploadPart() and completeUpload() resulted in an
 * UploadFailure.AuthFailed; once that happens, isValid returns false.
 */
class RealAwsVideoFileUploadService(
  val videoId: String,
  val recordingSessionId: UUID,
  serverConfig: ServerConfig,
  val hlsDeviceStorage: SegmentFileStore,
  val awsS3Uploader: S3Uploader
) : UploadPartTracker {
  /**
   * Encoder handed to resolvePlaylistFile when the playlist is rewritten; one instance serves
   * every completeUpload call.
   */
  private val sessionIdMapper: SegmentEncoder = M3u8Processor()
  /**
   * Passed as the bucket argument of every upload, for segments and playlists alike.
   */
  private val baseUrl = serverConfig.videoUploadS3Bucket

  /**
   * Starts true and only changes to false, so one AuthFailed makes isValid false for the rest of
   * this instance's life.
   */
  private var valid = true

  override val isValid: Boolean
    get() = valid

  override suspend fun uploadPart(
    segmentNumber: Int,
    hlsFileType: HlsFileType
  ): UploadResult {
    // The remote key is derived from the video id, while the local file below is found by
    // recording session id.
    val segmentFilePath = videoId.segmentPath(videoId, segmentNumber, hlsFileType)
    val segmentFile = hlsDeviceStorage.getSegmentFile(recordingSessionId, segmentNumber, hlsFileType)

    Timber.i("[%s] Uploading segment %d located at %s", recordingSessionId, segmentNumber, segmentFile)

    // A missing file fails at once with FileDoesNotExist; the uploader is not called and validity
    // is untouched.
    if (!segmentFile.exists()) {
      Timber.w("[%s] Source file for segment %d cannot be found at %s", recordingSessionId, segmentNumber, segmentFile)

      return UploadResult.Failed(UploadFailure.FileDoesNotExist)
    }

    val uploadResult = timedUpload(segmentFile, "s3-accelerator-user") {
      awsS3Uploader.upload(
        bucket = baseUrl,
        key = segmentFilePath,
        file = segmentFile
      )
    }

    // Only AuthFailed invalidates the tracker; every other failure is returned with isValid still
    // true.
    if (uploadResult is UploadResult.Failed
      && uploadResult.reason == UploadFailure.AuthFailed
    ) {
      this.valid = false
    }

    return uploadResult
  }

  override suspend fun completeUpload(hlsFileType: HlsFileType): UploadResult {
    // The key is the original playlist path, but the bytes uploaded are the transformed file, so
    // the remote object keeps the original playlist name.
    val originalPlaylistFilePath = videoId.playlistPath(videoId, hlsFileType)
    val originalPlaylistFile = hlsDeviceStorage.getPlaylistFile(recordingSessionId, hlsFileType)

    // The original must exist before any transformation is attempted.
    if (!originalPlaylistFile.exists()) {
      Timber.w("[%s] Original playlist cannot be found at %s", recordingSessionId, originalPlaylistFile)

      return UploadResult.Failed(UploadFailure.FileDoesNotExist)
    }

    Timber.i("Replacing local recording session ids with video ids [%s] -> [%s])", recordingSessionId, videoId)

    val transformedPlaylistFile = hlsDeviceStorage.resolvePlaylistFile(
      recordingSessionId = recordingSessionId,
      videoId = videoId,
      segmentEncoder = sessionIdMapper,
      fileType = hlsFileType
    )

    // A null from the transformation maps to OtherError(null), not to FileDoesNotExist.
    if (transformedPlaylistFile == null) {
      Timber.i("Failed to transform playlist")

      return UploadResult.Failed(UploadFailure.OtherError(null))
    }

    Timber.i("[%s] Uploading transformed playlist located at %s", recordingSessionId, transformedPlaylistFile)

    // Even a non-null transformed file is checked, and it fails with FileDoesNotExist if it is
    // absent.
    if (!transformedPlaylistFile.exists()) {
      Timber.w("[%s] Transformed playlist cannot be found at %s", recordingSessionId, transformedPlaylistFile)

      return UploadResult.Failed(UploadFailure.FileDoesNotExist)
    }

    // Unlike segment uploads, this upload is not wrapped in timedUpload.
    val uploadResult = awsS3Uploader.upload(
      bucket = baseUrl,
      key = originalPlaylistFilePath,
      file = transformedPlaylistFile
    )

    if (uploadResult is UploadResult.Failed
      && uploadResult.reason == UploadFailure.AuthFailed
    ) {
      this.valid = false
    }

    return uploadResult
  }
}
