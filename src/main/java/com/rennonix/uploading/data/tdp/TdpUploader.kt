/*
 * Uploads the HLS segments and a rewritten playlist of one recording session to TDP, as an
 * UploadPartTracker. Each upload first checks that the local file exists, then gets a token from
 * TdpTokenStorage and passes the key, token and file to UploadSegmentLambda. parseResponse and
 * toOutcome turn an HTTP response into an ApiResult and then into an UploadResult. A 401 mapped
 * through toOutcome clears the shared valid flag that isValid reports, and no code sets it back.
 */
package com.rennonix.uploading.data.tdp

import app.db.dao.TdpCredential
import com.rennonix.commonnet.ApiResult
import com.rennonix.tokenstorage.TdpTokenStorage
import com.rennonix.uploading.data.M3u8Processor
import com.rennonix.uploading.data.resolvePlaylistFile
import com.rennonix.uploading.data.SegmentEncoder
import com.rennonix.uploading.data.UploadFailure
import com.rennonix.uploading.data.UploadPartTracker
import com.rennonix.uploading.data.UploadResult
import com.rennonix.uploading.data.playlistPath
import com.rennonix.uploading.data.segmentPath
import com.rennonix.uploading.data.analytics.timedUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.storage.HlsFileType
import media.storage.SegmentFileStore
import okhttp3.OkHttpClient
import okhttp3.Response
import timber.log.Timber
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

class TdpUploader(
    private val videoId: String,
    private val recordingSessionId: UUID,
    private val hlsDeviceStorage: SegmentFileStore,
    private val tokenDataStore: TdpTokenStorage,
    val scope: TdpCredential,
    okHttpClient: OkHttpClient
) : UploadPartTracker {

    /**
     * Builds a derived client with longer limits, so the injected client keeps its own settings;
     * for example, a segment body may take up to 2 minutes to write and the reply up to 5 minutes
     * to read.
     */
    val okHttpClient: OkHttpClient = okHttpClient.newBuilder().apply {
        readTimeout(5, TimeUnit.MINUTES)
        writeTimeout(2, TimeUnit.MINUTES)
        connectTimeout(30, TimeUnit.SECONDS)
    }.build()
    /**
     * Starts true and is set false only on Unauthorized in toOutcome, so one 401 marks this
     * uploader invalid for good.
     */
    private var valid: Boolean = true
    private val progressTracker: SegmentEncoder = M3u8Processor()

    /**
     * A missing file fails with FileDoesNotExist before any token is fetched; a null token gives
     * InvalidToken; any thrown exception becomes OtherError carrying it.
     */
    override suspend fun uploadPart(index: Int, fileType: HlsFileType): UploadResult {
        val localFile = hlsDeviceStorage.getSegmentFile(recordingSessionId, index, fileType)
        if (!localFile.exists()) {
            Timber.e("TDP - [%s] Source file for segment %d cannot be found at %s", recordingSessionId, index, localFile)
            return UploadResult.Failed(UploadFailure.FileDoesNotExist)
        }

        Timber.i("TDP - [%s] Uploading segment %d located at %s", recordingSessionId, index, localFile)
        return try {
            val token = fetchToken() ?: return UploadResult.Failed(UploadFailure.InvalidToken)
            // The remote key comes from the video id, with the segment index, file type and "-"
            // separator, not from the local session id.
            val tdpKey = videoId.segmentPath("-", index, fileType)
            // Only segment uploads go through timedUpload under the "TDP-user" label; the playlist
            // upload in completeUpload does not.
            timedUpload(localFile, "TDP-user") {
                UploadSegmentLambda(this@TdpUploader, tdpKey, token, localFile)()
            }
        } catch (e: Exception) {
            Timber.e(e, "TDP - Upload segment failed")
            UploadResult.Failed(UploadFailure.OtherError(e))
        }
    }

    /**
     * Both the original and the transformed playlist must exist; a null result from
     * resolvePlaylistFile gives OtherError(null), so no cause is attached.
     */
    override suspend fun completeUpload(fileType: HlsFileType): UploadResult {
        val originalPlaylistFile = hlsDeviceStorage.getPlaylistFile(recordingSessionId, fileType)
        if (!originalPlaylistFile.exists()) {
            Timber.e("[%s] Original playlist cannot be found at %s", recordingSessionId, originalPlaylistFile)
            return UploadResult.Failed(UploadFailure.FileDoesNotExist)
        }

        Timber.i("Replacing local recording session ids with video ids [%s] -> [%s])", recordingSessionId, videoId)
        // Rewrites the session's playlist so it refers to the video id, using progressTracker as
        // the encoder, and returns the new file or null.
        val transformedPlaylistFile = hlsDeviceStorage.resolvePlaylistFile(recordingSessionId, videoId, progressTracker, fileType)
            ?: run {
                Timber.i("TDP - Failed to transform playlist")
                return UploadResult.Failed(UploadFailure.OtherError(null))
            }

        Timber.i("[%s] Uploading transformed playlist located at %s", recordingSessionId, transformedPlaylistFile)
        // Checked again because a non-null result does not by itself prove the file is on disk.
        if (!transformedPlaylistFile.exists()) {
            Timber.e("[%s] Transformed playlist cannot be found at %s", recordingSessionId, transformedPlaylistFile)
            return UploadResult.Failed(UploadFailure.FileDoesNotExist)
        }

        return try {
            val tdpKey = videoId.playlistPath("-", fileType)
            val token = fetchToken() ?: return UploadResult.Failed(UploadFailure.InvalidToken)

            UploadSegmentLambda(this@TdpUploader, tdpKey, token, transformedPlaylistFile)()
        } catch (e: Exception) {
            Timber.e(e, "TDP - Upload playlist failed")
            UploadResult.Failed(UploadFailure.OtherError(e))
        }
    }

    private suspend fun fetchToken(): String? {
        // Null here reaches the callers as InvalidToken, never as an exception.
        val token = tokenDataStore.fetchToken(videoId, false)
        if (token == null) {
            Timber.i("TDP - Token missing or refresh failed for video $videoId")
        }
        return token
    }

    /**
     * The checks run in order: any success code, then 401, 429, 400 and 5xx. Any other failure,
     * such as 404, also becomes ServerError(404).
     */
    fun parseResponse(response: Response): ApiResult<Unit> {
        val code = response.code
        if (response.isSuccessful) {
            Timber.i("TDP Upload successful, response code: $code")
            return ApiResult.Success(Unit)
        }
        if (code == 401) {
            Timber.i("TDP Token expired, response: ${response.message}")
            return ApiResult.Unauthorized
        }
        if (code == 429) {
            // Retry-After in seconds; falls back to 60 when missing or not a number
            val retryAfter = response.header("Retry-After")?.toIntOrNull() ?: 60
            Timber.i("TDP Rate limited, retry after: $retryAfter seconds")
            return ApiResult.TooManyRequests(retryAfter)
        }
        if (code == 400) {
            // The body can be read only once; a missing or blank body becomes "Unknown error", so
            // BadRequest always has text.
            var errorBody = response.body?.string() ?: ""
            if (errorBody.isBlank()) {
                errorBody = "Unknown error"
            }
            Timber.e("TDP Bad request: $errorBody")
            return ApiResult.BadRequest(errorBody)
        }
        if (code in 500 until 600) {
            Timber.e("TDP Server Error: $code")
            return ApiResult.ServerError(code)
        }
        Timber.e("TDP Unexpected status: $code")
        return ApiResult.ServerError(code)
    }

    /**
     * Only Unauthorized changes state here.
     */
    fun ApiResult<*>.toOutcome(): UploadResult = when (this) {
        is ApiResult.Success<*> -> UploadResult.Completed
        is ApiResult.Unauthorized -> {
            // Once this runs, isValid stays false for this instance even if later uploads succeed.
            valid = false
            UploadResult.Failed(UploadFailure.AuthFailed)
        }
        is ApiResult.BadRequest -> UploadResult.Failed(UploadFailure.BadRequest(Throwable(message = message)))
        is ApiResult.NetworkError -> UploadResult.Failed(UploadFailure.NetworkError(exception))
        is ApiResult.ServerError -> UploadResult.Failed(UploadFailure.OtherError(Throwable("Server error with status code $statusCode")))
        is ApiResult.TooManyRequests -> UploadResult.Failed(UploadFailure.TooManyRequests(Throwable("Too many requests, retry after $retryAfterSeconds seconds")))
    }

    /**
     * Reflects only the 401 path; missing files, token or network errors leave it true.
     */
    override val isValid: Boolean get() = valid
}
