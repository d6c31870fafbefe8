/*
 * Caches per-video tokens with their expiry times in a DataStore file placed in the user's session
 * storage. fetchToken returns the cached token unless it expires within 10 seconds or a refresh is
 * forced. In that case it sends the old token to refreshTdpToken and stores the reply through
 * saveToken. DataStore work runs in a private IO scope, which destroy cancels.
 */
package com.rennonix.tokenstorage

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import media.storage.SessionStorage
import timber.log.Timber
import unnamed.TdpToken.TdpTokenProto
import unnamed.TdpToken.TdpTokenStore

class RealTdpTokenDataStore(
    userDeviceStorage: SessionStorage,
    private val loomApi: LoomApi,
) : TdpTokenStorage {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val dataStore: DataStore<TdpTokenStore> = DataStoreFactory.create(
        serializer = TdpTokenSerializer,
        produceFile = TokenFileFactory(userDeviceStorage),
        scope = scope,
    )

    /**
     * @param expTime in milliseconds.
     */
    override suspend fun saveToken(
        expTime: Long,
        videoId: String,
        token: String,
    ) {
        // updateData performs an atomic read-modify-write; putTokens replaces any existing entry
        // with the same videoId.
        dataStore.updateData {
            it.toBuilder()
                .putTokens(
                    videoId,
                    TdpTokenProto.newBuilder()
                        .setVideoId(videoId)
                        .setToken(token)
                        .setExpirationTimeMs(expTime)
                        .build(),
                )
                .build()
        }
    }

    override suspend fun fetchToken(videoId: String, forceRefresh: Boolean): String? {
        // With no cached entry the result is null and no network call is made, because a refresh
        // needs the old token.
        val (cachedToken, expirationTimeMs) = readToken(videoId)
            ?: return null

        // Refresh tokens with less than 10 seconds left.
        val thresholdTime = System.currentTimeMillis() + 10000

        return when {
            // Example: now is 1,000,000 and the threshold is 1,010,000. An expiry of 1,020,000
            // returns the cache, while 1,005,000 triggers a refresh.
            expirationTimeMs > thresholdTime && !forceRefresh -> cachedToken
            else -> refreshToken(videoId, cachedToken)
        }
    }

    override fun destroy() {
        scope.cancel("Destroying TdpTokenDataStore scope")
    }

    /**
     * Reads the cached video token and its expiration time.
     *
     * @return Null if this token has not been cached before.
     */
    private suspend fun readToken(videoId: String): Pair<String, Long>? {
        // first() reads a single current snapshot of the stored tokens.
        val temp = dataStore.data.first()
        val data = temp.tokensMap[videoId]
        val accessToken = data?.token
        // A missing map entry makes data null, and so accessToken is null too.
        return if (accessToken == null) {
            null
        } else {
            accessToken to data.expirationTimeMs
        }
    }

    private suspend fun refreshToken(videoId: String, token: String): String? {
        return when (val result = loomApi.refreshTdpToken(videoId, token)) {
            is ApiResult.Success -> {
                val newToken = result.value.refreshTdpToken
                    ?.fragments
                    ?.objectStoreInfo
                    ?.token

                if (newToken == null) {
                    // The cache is left unchanged, so the next fetch of an expiring token tries
                    // the refresh again.
                    Timber.w("refresh token response was null")
                    null
                } else {
                    val accessTokenString = newToken.value
                    // saveToken expects milliseconds, so the parsed expiration must be in that
                    // unit.
                    val expTimeMs = parseExpiration(newToken.expiration)
                    // The new token is saved before it is returned, so later calls can use it
                    // without a refresh.
                    saveToken(expTimeMs, videoId, accessTokenString)
                    accessTokenString
                }
            }
            is ApiResult.Failure -> {
                // A failed refresh is logged and gives null; the stored token stays as it was.
                Timber.e(result.error, "refresh token response failed")
                null
            }
        }
    }
}
