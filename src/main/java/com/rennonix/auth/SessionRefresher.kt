/*
 * Contract for refreshing the session, reported through a DeleteAccountResult.
 */
package com.rennonix.auth

import com.rennonix.auth.internal.DeleteAccountResult

interface SessionRefresher {
    suspend fun refreshSession(): DeleteAccountResult
}
