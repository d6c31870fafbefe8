/*
 * Merges two Result values into one Result holding both values as a pair.
 */
package com.rennonix.commonui

fun <T1, T2> zip(asyncResult1: Result<T1>, asyncResult2: Result<T2>): Result<Pair<T1, T2>> {
    // Branch order sets precedence: the first argument's failure wins over the second's, any
    // Failure beats Loading, Loading beats Idle, and only two Successes yield a pair.
    return when {
        asyncResult1 is Result.Failure -> Result.Failure(asyncResult1.error)
        asyncResult2 is Result.Failure -> Result.Failure(asyncResult2.error)
        asyncResult1 is Result.Loading || asyncResult2 is Result.Loading -> Result.Loading
        asyncResult1 is Result.Idle || asyncResult2 is Result.Idle -> Result.Idle
        asyncResult1 is Result.Success && asyncResult2 is Result.Success -> {
            Result.Success(Pair(asyncResult1.value, asyncResult2.value))
        }
        else -> throw IllegalStateException("Check failed.")
    }
}
