/*
 * Outcome of an API call: Success carries the data, and each failure case is typed
 * ApiResult<Nothing> so it fits any ApiResult<T>.
 */
package com.rennonix.commonnet

sealed interface ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>
    data object Unauthorized : ApiResult<Nothing>
    data class BadRequest(val message: String) : ApiResult<Nothing>
    data class TooManyRequests(val retryAfterSeconds: Int) : ApiResult<Nothing>
    data class ServerError(val statusCode: Int) : ApiResult<Nothing>
    data class NetworkError(val exception: Exception) : ApiResult<Nothing>
}
