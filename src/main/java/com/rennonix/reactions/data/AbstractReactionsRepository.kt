package com.rennonix.reactions.data

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import app.config.MaskedPassword
import app.config.PasswordStore
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

abstract class AbstractReactionsRepository constructor(
    private val reactionsWebService: ReactionsWebService,
    private val dispatcher: CoroutineScope,
) : ReactionsRepository {

    private val passwordCache: PasswordStore = PasswordStore()

    /**
     * Created on first getStore call, after construction, so createStore runs at most once.
     */
    private val store: Lazy<Store<String, List<Reaction>>> = lazy {
        // The password lookup is passed as a function, so each call reads the cache at that
        // moment.
        createStore(reactionsWebService, passwordCache::get, dispatcher)
    }

    fun getStore(): Store<String, List<Reaction>> {
        return store.value
    }

    abstract fun createStore(
        reactionsWebService: ReactionsWebService,
        passwordCache: (String) -> MaskedPassword?,
        dispatcher: CoroutineScope,
    ): Store<String, List<Reaction>>

    suspend fun safeRemoteRefresh(videoId: String) {
        // Any Exception is logged and swallowed, so a failed refresh never reaches the caller.
        try {
            getStore().fresh(videoId)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
