/*
 * Forces a fresh fetch of the Store entry keyed (null, 50), logging failures but rethrowing
 * cancellation so coroutine cancellation still propagates.
 */
package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T : Any> refreshStore(videoStore: Store<Pair<String?, Int>, T>) {
  try {
    videoStore.fresh(Pair(null, 50))
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    Timber.e(e)
  }
}
