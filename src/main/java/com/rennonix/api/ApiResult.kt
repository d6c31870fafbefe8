/*
 * Represents an operation's outcome as either a value or a Throwable.
 */
package com.rennonix.api

sealed class ApiResult<out T> {
    class Success<out T>(val value: T) : ApiResult<T>()
    class Failure(val error: Throwable) : ApiResult<Nothing>()
}
