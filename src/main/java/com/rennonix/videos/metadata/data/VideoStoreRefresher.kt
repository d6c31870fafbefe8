package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.a
import com.dropbox.android.external.store4.i_2
import timber.log.Timber

/**
 * Failures are logged and swallowed, so the caller never sees them.
 */
suspend fun <T> refreshStore(videoStore: i_2<Pair<String?, Int>, T>) {
  try {
    videoStore.a(Pair(null, 50))
  } catch (e: Exception) {
    Timber.e(e)
  }
}
