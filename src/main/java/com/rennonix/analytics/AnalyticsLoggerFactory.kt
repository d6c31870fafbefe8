package com.rennonix.analytics

import android.content.Context
import app.session.MutableSession
import com.rennonix.analytics.atlassian.AnonymousScreenTrackerFactory
import com.rennonix.analytics.atlassian.AtlassianScreenTracker
import javax.inject.Provider
import logging.DatadogLogger

/**
 * Builds the app-wide analytics logger. No user is signed in at this level, so the events go out
 * under the anonymous id and through the anonymous tracking session.
 */
class AnalyticsLoggerFactory<T>(
  @Suppress("UNUSED_PARAMETER") module: androidx.compose.animation.core.o_2,
  private val contextProvider: Provider<*>,
  private val remoteLoggerProvider: Provider<*>,
  private val sessionProvider: Provider<*>,
  private val analyticsProvider: Provider<*>,
) : Provider<T> {

  @Suppress("UNCHECKED_CAST")
  override fun get(): T =
    CompositeAnalyticsDestination(
      contextProvider.get() as Context,
      null,
      remoteLoggerProvider.get() as DatadogLogger,
      AtlassianScreenTracker(null, AnonymousScreenTrackerFactory(sessionProvider.get() as MutableSession)),
      analyticsProvider.get() as AnalyticsProvider,
    ) as T
}
