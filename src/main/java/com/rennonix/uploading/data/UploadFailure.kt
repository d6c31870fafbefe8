package com.rennonix.uploading.data

/**
 * Object cases carry no cause; data classes keep the triggering Throwable, which may be null.
 */
sealed interface UploadFailure {
    data object FILE_DOES_NOT_EXIST : UploadFailure
    data object INVALID_TOKEN : UploadFailure
    data object AUTH_FAILED : UploadFailure
    data object NO_NETWORK : UploadFailure
    data class BAD_REQUEST(val error: Throwable?) : UploadFailure
    data class TOO_MANY_REQUESTS(val error: Throwable?) : UploadFailure
    data class NETWORK_ERROR(val error: Throwable?) : UploadFailure
    data class OTHER(val error: Throwable?) : UploadFailure

    val isRecoverable: Boolean
        get() = this is FILE_DOES_NOT_EXIST
}
