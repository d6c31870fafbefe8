package com.rennonix.comments.data

import app.config.MaskedPassword
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Shared part of the signed-in and the anonymous comments repository: the web service, the
 * passwords given per video and the comments store built by the subclass.
 */
abstract class AbstractCommentsRepository(
    protected val webService: CommentsWebService,
    protected val scope: CoroutineScope,
) : CommentsRepository {

    /** Passwords by video id, as last given to observeUpload. */
    protected val passwordCache: MutableMap<String, MaskedPassword?> =
        Collections.synchronizedMap(HashMap())

    protected val store: Store<String, List<Comment.PersistedComment>> by lazy {
        createStore(webService, CachedPasswordFunction(passwordCache), scope)
    }

    protected abstract fun createStore(
        commentsWebService: CommentsWebService,
        cachedPasswordFunction: CachedPasswordFunction,
        scope: CoroutineScope,
    ): Store<String, List<Comment.PersistedComment>>

    /**
     * Fetches the video's comments again; a failed fetch is logged and not thrown.
     */
    protected suspend fun safeRemoteRefresh(videoId: String) {
        try {
            store.fresh(videoId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Could not refresh comments")
        }
    }
}
