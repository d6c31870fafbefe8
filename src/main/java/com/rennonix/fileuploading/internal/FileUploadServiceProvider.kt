package com.rennonix.fileuploading.internal

import config.ServerConfig
import com.amazonaws.auth.BasicSessionCredentials
import com.rennonix.comments.data.CommentsRefAdapter
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.fileuploading.ContentUriAccessor
import com.rennonix.fileuploading.internal.aws.AwsS3ClientFactory
import com.rennonix.fileuploading.internal.aws.AwsVideoUploadTask
import com.rennonix.fileuploading.internal.aws.TransferUtilityFactory
import com.rennonix.fileuploading.internal.tdp.RealTdpOsApi
import com.rennonix.fileuploading.internal.tdp.RealTdpVideoFileUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import json.JsonSupport
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps at most one UploadFileSource per upload session UUID, reusing it while it stays valid and
 * building a new one otherwise.
 */
class FileUploadServiceProvider(
    private val amazonS3ClientFactory: AwsS3ClientFactory,
    private val awsS3TransferUtilityUploaderFactory: TransferUtilityFactory,
    private val serverConfig: ServerConfig,
    private val s3CredentialsCreator: S3CredentialsCreator,
    private val credentialsCreator: CredentialsCreator,
    private val userId: String,
    private val videoFileContentResolver: ContentUriAccessor,
    private val okHttpClient: OkHttpClient,
    private val featureFlagManager: FeatureFlagProvider,
) : SingleVideoUploadJob {

    /**
     * A concurrent map, because sessions can be attached and cancelled from different coroutines.
     */
    private val uploadServices = ConcurrentHashMap<UUID, UploadFileSource>()

    /**
     * Only forgets the cached source. The next attachComment for this id builds a fresh one.
     */
    override fun cancelUpload(fileUploadSessionId: UUID) {
        uploadServices.remove(fileUploadSessionId)
    }

    override suspend fun attachComment(
        uuid: UUID,
        onTransferIdAvailable: (id: UUID, sessionId: UUID) -> Unit,
        onTitleAvailable: CommentsRefAdapter,
        onTotalAndCompletedBytes: UploadChunkFunction,
    ): UploadFileSource? {
        // An invalid cached source is evicted here, so a new one is built below with freshly
        // fetched credentials.
        val existingUploadService = uploadServices[uuid]?.let { uploadFileSource ->
            if (uploadFileSource.isValid()) {
                uploadFileSource
            } else {
                uploadServices.remove(uuid)
                null
            }
        }

        if (existingUploadService != null) {
            return uploadServices[uuid]
        }

        // first() waits for the flag's current value. With the gate off, the S3-only credential
        // path is used. With it on, credentialsCreator decides between S3 and TDP.
        val uploadService = if (!featureFlagManager.hasFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE).first()) {
            createS3VideoUploadService(
                uuid = uuid,
                onTransferIdAvailable = onTransferIdAvailable,
                onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                onTitleAvailable = onTitleAvailable,
            )
        } else {
            createVideoUploadService(
                uuid = uuid,
                onTransferIdAvailable = onTransferIdAvailable,
                onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                onTitleAvailable = onTitleAvailable,
            )
        }

        // A null result (no credentials or timestamp) is never cached, so a later call for the
        // same id tries again.
        uploadService?.also { uploadServices[uuid] = it }

        // Null when no source could be created.
        return uploadServices[uuid]
    }

    fun createS3UploadService(
        uuid: UUID,
        onTransferIdAvailable: (id: UUID, sessionId: UUID) -> Unit,
        onTitleAvailable: CommentsRefAdapter,
        onTotalAndCompletedBytes: UploadChunkFunction,
        credentials: BasicSessionCredentials?,
        timestamp: String?,
    ): AwsVideoUploadTask? {
        // Missing credentials are logged with the user id and returned as null rather than thrown.
        if (credentials == null) {
            Timber.c("Failed to fetch credentials for video file upload for user ID: %s", userId)
            return null
        }

        if (timestamp == null) {
            Timber.c("Failed to fetch timestamp of credentials for video file upload for user ID: %s", userId)
            return null
        }

        // Each session gets its own S3 client and transfer utility, bound to these credentials.
        val amazonS3Client = amazonS3ClientFactory.createClient(credentials)

        val transferUtilityUploader = awsS3TransferUtilityUploaderFactory.createTransferUtility(amazonS3Client)

        return AwsVideoUploadTask(
            uuid = uuid,
            serverConfig = serverConfig,
            transferUtilityUploader = transferUtilityUploader,
            videoFileContentResolver = videoFileContentResolver,
            userId = userId,
            credentialsTimeStamp = timestamp,
            onTransferIdAvailable = onTransferIdAvailable,
            onTitleAvailable = onTitleAvailable,
            onTotalAndCompletedBytes = onTotalAndCompletedBytes,
        )
    }

    suspend fun createS3VideoUploadService(
        uuid: UUID,
        onTransferIdAvailable: (id: UUID, sessionId: UUID) -> Unit,
        onTitleAvailable: CommentsRefAdapter,
        onTotalAndCompletedBytes: UploadChunkFunction,
    ): AwsVideoUploadTask? {
        Timber.a("[%s] Creating S3 video upload service", uuid)
        // Null credentials reach createS3UploadService as null credentials and timestamp, which
        // makes it return null.
        val credentials = s3CredentialsCreator.createVideoFileUploadCredentials()
        return createS3UploadService(
            uuid = uuid,
            onTransferIdAvailable = onTransferIdAvailable,
            onTitleAvailable = onTitleAvailable,
            onTotalAndCompletedBytes = onTotalAndCompletedBytes,
            credentials = credentials?.basicSessionCredentials,
            timestamp = credentials?.timestamp,
        )
    }

    /**
     * Create an [UploadFileSource] for the video upload.
     * This function fetches credentials based on the selected storage destination and then creates
     * a service, which can upload video files to either S3 or TDP.
     */
    suspend fun createVideoUploadService(
        uuid: UUID,
        onTransferIdAvailable: (id: UUID, sessionId: UUID) -> Unit,
        onTitleAvailable: CommentsRefAdapter,
        onTotalAndCompletedBytes: UploadChunkFunction,
    ): UploadFileSource? {
        Timber.a("[%s] Creating video upload service", uuid)
        val creds = credentialsCreator.createVideoFileUploadCredentials()

        // This when is an expression with no else branch, so every Credentials subtype must be
        // matched. A new subtype needs a branch here.
        return when (creds) {
            is Credentials.S3Credentials -> {
                createS3UploadService(
                    uuid = uuid,
                    onTransferIdAvailable = onTransferIdAvailable,
                    onTitleAvailable = onTitleAvailable,
                    onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                    credentials = creds.basicSessionCredentials,
                    timestamp = creds.timestamp,
                )
            }

            is Credentials.TdpCredentials -> {
                // A TDP API is built per session from that session's credential and token. Its
                // network calls run on Dispatchers.IO.
                val tdpOsApi = RealTdpOsApi(
                    fileUploadSessionId = uuid,
                    tdpCredential = creds.tdpCredential,
                    tdpToken = creds.tdpToken,
                    okHttpClient = okHttpClient,
                    ioDispatcher = Dispatchers.IO,
                    json = JsonSupport.createJson(jsonConfig),
                )
                RealTdpVideoFileUploadService(
                    fileUploadSessionId = uuid,
                    userId = userId,
                    tdpApi = tdpOsApi,
                    fileRepository = videoFileContentResolver,
                    onTitleAvailable = onTitleAvailable,
                    onTotalAndCompletedBytesCallback = onTotalAndCompletedBytes,
                )
            }

            // No credentials yields no service, and the caller caches nothing.
            null -> null
        }
    }
}
