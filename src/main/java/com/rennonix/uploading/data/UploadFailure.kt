/*
 * Lists the ways an upload can fail, some of them carrying the underlying error.
 */
package com.rennonix.uploading.data

sealed interface UploadFailure {
    data object FileDoesNotExist : UploadFailure
    data object InvalidToken : UploadFailure
    data object AuthFailed : UploadFailure
    data object NoNetwork : UploadFailure
    data class BadRequest(val error: Throwable?) : UploadFailure
    data class TooManyRequests(val error: Throwable?) : UploadFailure
    data class NetworkError(val error: Throwable?) : UploadFailure
    data class OtherError(val error: Throwable?) : UploadFailure

    /**
     * Only network errors, rate limiting and missing connectivity count as recoverable. Missing
     * files, token, auth, bad-request and other errors do not.
     */
    val isRecoverable: Boolean
        get() = this is NetworkError || this is TooManyRequests || this is NoNetwork
}
