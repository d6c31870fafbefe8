/*
 * Contract for opening a caching data source factory over an OkHttp one, and for reading or
 * tearing down session state.
 */
package com.rennonix.player

import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource

interface PlayerSessionTracker {
    fun openSession(params: OkHttpDataSource.Factory): CacheDataSource.Factory
    fun clear()
    fun getPosition(): Long
    fun destroy()
}
