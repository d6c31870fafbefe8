/*
 * Builds and caches one upload source per upload session id, choosing between an S3 upload task
 * and a TDP upload service. getUploadService reuses a cached source while its isValid is true.
 * Otherwise it reads the TDP_OS_UPLOAD_GATE flag: when the flag is off it takes the S3 path with
 * S3CredentialsCreator, and when it is on the type of CredentialsCreator's result picks S3 or TDP.
 * Both S3 routes end in createS3UploadService, which needs credentials and a timestamp. The cache
 * map is the only shared state, and cancelUpload just drops an entry, so a later request rebuilds
 * the source with freshly fetched credentials.
 */
package com.rennonix.fileuploading.internal

import app.config.ServerConfig
import com.amazonaws.auth.BasicSessionCredentials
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
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * userId goes into every error log here and into every upload task or service this provider
 * builds.
 */
internal class FileUploadServiceProvider(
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
     * Live sources keyed by session id, held in a ConcurrentHashMap so lookups and removals from
     * different coroutines can interleave. Entries leave only through cancelUpload or when a
     * lookup finds them invalid.
     */
    private val uploadServices = ConcurrentHashMap<UUID, UploadFileSource>()

    /**
     * Only forgets the cached source. The next getUploadService for this id builds a fresh one.
     */
    override fun cancelUpload(fileUploadSessionId: UUID) {
        uploadServices.remove(fileUploadSessionId)
    }

    override suspend fun getUploadService(
        fileUploadSessionId: UUID,
        onTransferIdAvailable: suspend (transferId: Int) -> Unit,
        onTitleAvailable: suspend (title: String) -> Unit,
        onTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
    ): UploadFileSource? {
        // A cached source counts only while isValid is true. An invalid one is removed here so the
        // code below builds a replacement instead of returning a stale source.
        val existingUploadService = uploadServices[fileUploadSessionId]?.let { uploadFileSource ->
            if (uploadFileSource.isValid) {
                uploadFileSource
            } else {
                uploadServices.remove(fileUploadSessionId)
                null
            }
        }

        // Returns the map entry rather than the local value, so the caller gets whatever is stored
        // for this id at this moment.
        if (existingUploadService != null) {
            return uploadServices[fileUploadSessionId]
        }

        // first() suspends until the flag Flow emits and takes that value. Flag off means the
        // S3-only route. Flag on means the credential type from CredentialsCreator decides between
        // S3 and TDP.
        val uploadService = if (!featureFlagManager.hasFeatureFlag(FeatureFlagKey.TDP_OS_UPLOAD_GATE).first()) {
            createS3VideoUploadService(
                fileUploadSessionId = fileUploadSessionId,
                onTransferIdAvailable = onTransferIdAvailable,
                onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                onTitleAvailable = onTitleAvailable,
            )
        } else {
            createVideoUploadService(
                fileUploadSessionId = fileUploadSessionId,
                onTransferIdAvailable = onTransferIdAvailable,
                onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                onTitleAvailable = onTitleAvailable,
            )
        }

        // Only a non-null source is cached. A failed creation leaves no entry, so the next call
        // tries creation again from scratch. The result is read back from the map, which is null
        // after a failed creation unless another caller stored a source for this id in the
        // meantime.
        uploadService?.also { uploadServices[fileUploadSessionId] = it }

        return uploadServices[fileUploadSessionId]
    }

    /**
     * Builds the S3 task from credentials that were already fetched; both S3 routes end here. A
     * null credentials or a null timestamp is logged with the user id and yields null before any
     * AWS client is created. The timestamp is passed to the task together with the credentials it
     * came with.
     */
    fun createS3UploadService(
        fileUploadSessionId: UUID,
        onTransferIdAvailable: suspend (transferId: Int) -> Unit,
        onTitleAvailable: suspend (title: String) -> Unit,
        onTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
        credentials: BasicSessionCredentials?,
        timestamp: String?,
    ): AwsVideoUploadTask? {
        if (credentials == null) {
            Timber.e("Failed to fetch credentials for video file upload for user ID: %s", userId)
            return null
        }

        if (timestamp == null) {
            Timber.e("Failed to fetch timestamp of credentials for video file upload for user ID: %s", userId)
            return null
        }

        // The transfer utility is built around this client, so the client is created first from
        // the session credentials.
        val amazonS3Client = amazonS3ClientFactory.createClient(credentials)

        val transferUtilityUploader = awsS3TransferUtilityUploaderFactory.createTransferUtility(amazonS3Client)

        return AwsVideoUploadTask(
            fileUploadSessionId = fileUploadSessionId,
            serverConfig = serverConfig,
            awsS3TransferUtilityUploader = transferUtilityUploader,
            videoFileContentResolver = videoFileContentResolver,
            userId = userId,
            timestamp = timestamp,
            onTransferIdAvailable = onTransferIdAvailable,
            onTitleAvailable = onTitleAvailable,
            setTotalAndCompletedBytes = onTotalAndCompletedBytes,
        )
    }

    /**
     * S3 route used when the gate flag is off. If the creator returns null, both fields are passed
     * as null, and createS3UploadService then logs the missing credentials and returns null.
     */
    suspend fun createS3VideoUploadService(
        fileUploadSessionId: UUID,
        onTransferIdAvailable: suspend (transferId: Int) -> Unit,
        onTitleAvailable: suspend (title: String) -> Unit,
        onTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
    ): AwsVideoUploadTask? {
        Timber.i("[%s] Creating S3 video upload service", fileUploadSessionId)
        val credentials = s3CredentialsCreator.createVideoFileUploadCredentials()
        return createS3UploadService(
            fileUploadSessionId = fileUploadSessionId,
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
        fileUploadSessionId: UUID,
        onTransferIdAvailable: suspend (transferId: Int) -> Unit,
        onTitleAvailable: suspend (title: String) -> Unit,
        onTotalAndCompletedBytes: suspend (totalBytes: Long, completedBytes: Long) -> Unit,
    ): UploadFileSource? {
        Timber.i("[%s] Creating video upload service", fileUploadSessionId)
        val creds = credentialsCreator.createVideoFileUploadCredentials()

        // S3 credentials reuse the shared S3 builder, and TDP credentials get a TDP service. A
        // null result means fetching failed; it yields null and logs nothing here.
        return when (creds) {
            is Credentials.S3Credentials -> {
                createS3UploadService(
                    fileUploadSessionId = fileUploadSessionId,
                    onTransferIdAvailable = onTransferIdAvailable,
                    onTitleAvailable = onTitleAvailable,
                    onTotalAndCompletedBytes = onTotalAndCompletedBytes,
                    credentials = creds.basicSessionCredentials,
                    timestamp = creds.timestamp,
                )
            }

            is Credentials.TdpCredentials -> {
                // A new TDP API client is built for each source from this session's credential and
                // token. It uses the shared OkHttpClient as its base, the IO dispatcher and a Json
                // instance configured by jsonConfig.
                val tdpOsApi = RealTdpOsApi(
                    fileUploadSessionId = fileUploadSessionId,
                    credentials = creds.tdpCredential,
                    tdpToken = creds.tdpToken,
                    baseHttpClient = okHttpClient,
                    ioDispatcher = Dispatchers.IO,
                    json = Json(builderAction = jsonConfig),
                )
                RealTdpVideoFileUploadService(
                    sessionId = fileUploadSessionId,
                    userId = userId,
                    uploadClient = tdpOsApi,
                    videoFileContentResolver = videoFileContentResolver,
                    onTitleAvailable = onTitleAvailable,
                    setTotalAndCompletedBytes = onTotalAndCompletedBytes,
                )
            }

            null -> null
        }
    }
}
