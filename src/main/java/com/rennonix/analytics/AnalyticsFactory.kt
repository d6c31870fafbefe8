package com.rennonix.analytics

import android.content.Context
import com.rennonix.commondb.room.LoomAppDatabase
import javax.inject.Provider
import logging.TimberDatadogLogger
import media.storage.ContextStorageLayout

/**
 * The id picks which app-wide object is built from the delegate's value; a delegate of another
 * type throws ClassCastException.
 */
class AnalyticsFactory<T>(private val delegate: Provider<*>, private val id: Int) : Provider<T> {

  /**
   * The module form builds the remote logger that the network client, the auth service and the
   * analytics logger share.
   */
  constructor(
    @Suppress("UNUSED_PARAMETER") module: androidx.compose.animation.core.o_2,
    contextProvider: Provider<*>,
  ) : this(contextProvider, REMOTE_LOGGER)

  @Suppress("UNCHECKED_CAST")
  override fun get(): T = when (id) {
    REMOTE_LOGGER -> TimberDatadogLogger()
    1 -> SegmentAnalyticsProvider(delegate.get() as Context)
    4 -> (delegate.get() as LoomAppDatabase).userDao()
    5 -> ContextStorageLayout(delegate.get() as Context)
    else -> throw AssertionError(id)
  } as T

  private companion object {
    const val REMOTE_LOGGER = 0
  }
}
