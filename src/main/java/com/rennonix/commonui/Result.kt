/*
 * Models the state of an asynchronous operation as idle, loading, success with a value, or failure
 * with a throwable. Failure redefines equality, so two distinct exception objects compare equal
 * when they have the same class, the same message and the same top stack frame.
 */
package com.rennonix.commonui

sealed class Result<out T> {
    /**
     * Idle and Loading hold no data; typing them as Result<Nothing> lets them stand for any
     * Result<T> through the out variance.
     */
    object Idle : Result<Nothing>()
    object Loading : Result<Nothing>()
    data class Success<T>(val value : T) : Result<T>()
    class Failure<T>(val error : Throwable) : Result<T>() {
        // Failures are equal when their errors share type, message and top stack frame.
        override fun equals(other: Any?): Boolean {
            return when {
                other !is Failure<*> -> false
                else -> {
                    val otherThrowable = other.error
                    when {
                        error::class.java != otherThrowable::class.java -> false
                        error.message != otherThrowable.message -> false
                        // Only the top frame is compared. An empty stack trace yields null, so two
                        // errors with no frames pass this test.
                        error.stackTrace.firstOrNull() != otherThrowable.stackTrace.firstOrNull() -> false
                        else -> true
                    }
                }
            }
        }

        /**
         * Hashes the same three parts that equals compares, so failures that are equal also share
         * a hash code.
         */
        override fun hashCode(): Int {
            return arrayOf(
                error::class,
                error.message,
                if (error.stackTrace.isNotEmpty()) error.stackTrace[0] else null
            ).contentHashCode()
        }

        override fun toString(): String {
            return "Fail(error=${error})"
        }
    }
}

/** [Result] under the name some screens use. */
typealias AsyncResult<T> = Result<T>
