/*
 * Keeps a media cache in cacheFolder with no eviction, so entries stay until clear removes each
 * key or destroy deletes the folder. openSession wraps a given OkHttp upstream factory in a
 * CacheDataSource factory that reads through this one cache, and getPosition reports the bytes it
 * holds. destroy must come last, since it releases the cache before deleting its files and
 * database entries.
 */
package com.rennonix.player

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import java.io.File

class CacheStore(
    private val cacheFolder: File,
    context: Context,
) : PlayerSessionTracker {
    private val databaseProvider: StandaloneDatabaseProvider = StandaloneDatabaseProvider(context)
    private val cache: SimpleCache =
        SimpleCache(
            cacheFolder,
            NoOpCacheEvictor(),
            databaseProvider
        )

    private val _openSession = { upstream: OkHttpDataSource.Factory ->
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstream)
    }

    override fun openSession(upstream: OkHttpDataSource.Factory): CacheDataSource.Factory = _openSession(upstream)

    override fun getPosition(): Long = cache.cacheSpace

    override fun clear() {
        for (key in cache.keys) {
            cache.removeResource(key)
        }
    }

    override fun destroy() {
        cache.release()
        SimpleCache.delete(cacheFolder, databaseProvider)
    }
}
