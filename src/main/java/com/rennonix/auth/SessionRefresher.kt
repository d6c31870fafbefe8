package com.rennonix.auth

interface SessionRefresher {
    /**
     * Suspends, so callers must run it from a coroutine.
     */
    suspend fun refreshSession()
}
