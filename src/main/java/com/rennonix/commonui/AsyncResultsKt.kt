package com.rennonix.commonui

/**
 * Combines two results by precedence: the first Failure wins (first argument before second), then
 * Loading, then Idle; Success only when both succeed.
 */
fun <T1, T2> zip(asyncResult1: AsyncResult<T1>, asyncResult2: AsyncResult<T2>): AsyncResult<Pair<T1, T2>> {
    return when {
        asyncResult1 is AsyncResult.Failure -> AsyncResult.Failure(asyncResult1.error)
        asyncResult2 is AsyncResult.Failure -> AsyncResult.Failure(asyncResult2.error)
        asyncResult1 is AsyncResult.Loading || asyncResult2 is AsyncResult.Loading -> AsyncResult.Loading
        asyncResult1 is AsyncResult.Idle || asyncResult2 is AsyncResult.Idle -> AsyncResult.Idle
        asyncResult1 is AsyncResult.Success && asyncResult2 is AsyncResult.Success -> {
            AsyncResult.Success(Pair(asyncResult1.value, asyncResult2.value))
        }
        else -> throw IllegalStateException("Check failed.")
    }
}
