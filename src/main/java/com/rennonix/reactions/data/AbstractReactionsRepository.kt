/*
 * Base for reaction repositories that hold a Store of reaction lists keyed by video id. A subclass
 * builds that Store from the web service, a password lookup and a coroutine scope.
 * safeRemoteRefresh forces a fetch for one video and skips the cached value.
 */
package com.rennonix.reactions.data

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import app.config.MaskedPassword
import app.config.PasswordStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

abstract class AbstractReactionsRepository constructor(
    private val reactionsWebService: ReactionsWebService,
    private val dispatcher: CoroutineScope,
) : ReactionsRepository {

    /**
     * Handed to the store only as a lookup function, so the store and any subclass read passwords
     * from this one instance.
     */
    protected val passwordCache: PasswordStore = PasswordStore()

    /**
     * The lazy delegate holds off calling the abstract createStore until store is first used, so
     * the subclass override runs only after the subclass is fully constructed.
     */
    protected val store: Store<String, List<Reaction>> by lazy {
        createStore(reactionsWebService, passwordCache::get, dispatcher)
    }

    abstract fun createStore(
        reactionsWebService: ReactionsWebService,
        passwordCache: (String) -> MaskedPassword?,
        dispatcher: CoroutineScope,
    ): Store<String, List<Reaction>>

    suspend fun safeRemoteRefresh(videoId: String) {
        // Cancellation is passed on; any other Exception is logged and swallowed, so a failed refresh never reaches the caller.
        try {
            store.fresh(videoId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
