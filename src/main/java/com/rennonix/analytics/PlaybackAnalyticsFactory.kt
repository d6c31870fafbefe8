package com.rennonix.analytics

import android.content.Context
import com.rennonix.commonnet.CredentialsStore
import com.rennonix.commonnet.OkHttpClientFactory
import com.rennonix.player.DefaultMediaSourceFactory
import com.rennonix.player.PlayerSessionTracker
import javax.inject.Provider

/**
 * Builds the player's media loader: streams go through a client from the network switch, with the
 * user agent, the CloudFront credentials and the videos cache.
 */
class PlaybackAnalyticsFactory<T>(
  private val contextProvider: Provider<*>,
  private val clientFactoryProvider: Provider<*>,
  private val userAgentProvider: Provider<*>,
  private val credentialsProvider: Provider<*>,
  private val videosCacheProvider: Provider<*>,
) : Provider<T> {

  @Suppress("UNCHECKED_CAST")
  override fun get(): T =
    DefaultMediaSourceFactory(
      contextProvider.get() as Context,
      clientFactoryProvider.get() as OkHttpClientFactory,
      userAgentProvider.get() as String,
      credentialsProvider.get() as CredentialsStore,
      videosCacheProvider.get() as PlayerSessionTracker?,
    ) as T
}
