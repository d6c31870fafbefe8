/*
 * Keeps one upload tracker per recording session and builds a new one when none is cached or the
 * cached one is no longer valid. updateStatus checks the cache and reads the TDP feature flag.
 * With the flag on, it first tries a TDP uploader built from the session's stored credential,
 * otherwise or on failure an S3 uploader built from newly created credentials. A stale entry is
 * dropped before its replacement is built, and remove evicts a session directly.
 */
package com.rennonix.uploading.data

import com.rennonix.recording.data.RecordingSessionRepository
import app.config.ServerConfig
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.tokenstorage.TdpTokenStorage
import com.rennonix.uploading.data.aws.AmazonS3ClientFactory
import com.rennonix.uploading.data.aws.RealAwsVideoFileUploadService
import com.rennonix.uploading.data.aws.S3CredentialsCreator
import com.rennonix.uploading.data.aws.S3UploaderFactory
import com.rennonix.uploading.data.tdp.TdpUploader
import kotlinx.coroutines.flow.first
import media.storage.SegmentFileStore
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Manager for different upload services i.e. s3 or tdp.
 */
internal class UploadServiceManager(
  private val amazonS3ClientFactory: AmazonS3ClientFactory,
  private val awsS3UploaderFactory: S3UploaderFactory,
  private val serverConfig: ServerConfig,
  private val hlsDeviceStorage: SegmentFileStore,
  private val s3CredentialsCreator: S3CredentialsCreator,
  private val recordingSessionRepository: RecordingSessionRepository,
  private val tdpTokenDataStore: TdpTokenStorage,
  private val okHttpClient: OkHttpClient,
  private val featureFlagManager: FeatureFlagProvider,
) : UploadRecordRepository {
  /**
   * Entries stay until updateStatus replaces a stale one or remove evicts it.
   */
  private val uploadServices = ConcurrentHashMap<UUID, UploadPartTracker>()

  override suspend fun updateStatus(recordingSessionId: UUID, videoId: String): UploadPartTracker? {
    val uploadService = uploadServices[recordingSessionId]
    // A missing entry and an invalid one both fall through to building a new tracker.
    if (uploadService?.isValid == true) {
      return uploadService
    }

    // The flag is read once per rebuild with first(), so the same value decides both the token
    // fetch and which uploader is built.
    val useTdp = featureFlagManager.hasFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE).first()
    if (uploadService != null) {
      uploadServices.remove(recordingSessionId)
      // A token is fetched for the video only when a stale tracker existed and TDP is on, and this
      // happens before the new tracker is created.
      if (useTdp) {
        tdpTokenDataStore.fetchToken(videoId, true)
      }
    }

    // A null result is not cached, so the next call tries to build again.
    return createService(recordingSessionId, videoId, useTdp)
      ?.also { uploadServices[recordingSessionId] = it }
  }

  override fun remove(recordingSessionId: UUID) {
    uploadServices.remove(recordingSessionId)
  }

  private suspend fun createService(
    recordingSessionId: UUID,
    videoId: String,
    useTdp: Boolean,
  ): UploadPartTracker? {
    if (!useTdp) {
      return createS3Service(recordingSessionId, videoId)
    }

    // With TDP on but no stored credential for the session, this still yields an S3 uploader.
    return createTdpService(recordingSessionId, videoId)
      ?: createS3Service(recordingSessionId, videoId)
  }

  private suspend fun createS3Service(
    recordingSessionId: UUID,
    videoId: String,
  ): RealAwsVideoFileUploadService? {
    Timber.d("[%s] Creating S3 video upload service", recordingSessionId)

    val credentials = s3CredentialsCreator.createVideoUploadCredentials(videoId)
    // Without credentials no S3 client can be built, so the caller gets null.
    if (credentials == null) {
      Timber.d("[%s] Failed to fetch credentials for video %s", recordingSessionId, videoId)
      return null
    }

    val amazonS3Client = amazonS3ClientFactory.createClient(credentials)
    val s3Uploader = awsS3UploaderFactory.createUploader(amazonS3Client)
    return RealAwsVideoFileUploadService(
      videoId = videoId,
      recordingSessionId = recordingSessionId,
      serverConfig = serverConfig,
      hlsDeviceStorage = hlsDeviceStorage,
      awsS3Uploader = s3Uploader,
    )
  }

  private suspend fun createTdpService(
    recordingSessionId: UUID,
    videoId: String,
  ): TdpUploader? {
    Timber.d("[%s] Creating TDP video upload service", recordingSessionId)

    // A missing session and a session without a TDP credential both lead to null here.
    val recordingSession = recordingSessionRepository.getSession(recordingSessionId)
    val tdpCredential = recordingSession?.tdpCredential
    if (tdpCredential == null) {
      Timber.i("[%s] TDP credentials not available", recordingSessionId)
      return null
    }

    return TdpUploader(
      videoId = videoId,
      recordingSessionId = recordingSessionId,
      hlsDeviceStorage = hlsDeviceStorage,
      tokenDataStore = tdpTokenDataStore,
      scope = tdpCredential,
      okHttpClient = okHttpClient,
    )
  }
}
