/*
 * Sends a DELETE for one multipart upload id and turns the outcome into an ApiResult. A 2xx status
 * gives Success, 401 gives Unauthorized, and any other status or thrown exception gives
 * NetworkError. Each case is logged with the session id.
 */
package com.rennonix.fileuploading.internal.tdp

import com.rennonix.commonnet.ApiResult
import okhttp3.Request
import timber.log.Timber

/**
 * Abort a multipart upload.
 */
internal class AbortMultipartUploadCoroutine(
    private val api: RealTdpOsApi,
    private val uploadId: String,
) {
    /**
     * Exceptions from building the URL or running the call are caught below and returned as
     * NetworkError rather than thrown.
     */
    suspend operator fun invoke(): ApiResult<Unit> {
        return try {
            val url = api.urlProvider.getMultipartUploadUrl(api.credentials, uploadId, api.tdpToken.token)

            // DELETE with an empty request body
            val request = Request.Builder()
                .url(url)
                .delete()
                .build()

            // `use` closes the response after the branch runs, and the branch's value becomes the
            // result.
            api.httpClient.newCall(request).execute().use { response ->
                val code = response.code
                if (response.isSuccessful) {
                    Timber.d("[${api.fileUploadSessionId}] TDP - Multipart upload aborted, uploadId: $uploadId")
                    ApiResult.Success(Unit)
                } else if (code == 401) {
                    Timber.i("[${api.fileUploadSessionId}] TDP - Unauthorized aborting upload")
                    ApiResult.Unauthorized
                } else {
                    Timber.i("[${api.fileUploadSessionId}] TDP - Failed to abort upload: $code")
                    // The status code goes into the exception message, so a 404 gives "Failed to
                    // abort upload: 404".
                    ApiResult.NetworkError(Exception("Failed to abort upload: $code"))
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "[${api.fileUploadSessionId}] TDP - Exception aborting upload")
            ApiResult.NetworkError(e)
        }
    }
}
