package com.rennonix.analytics

import android.app.Application
import app.identity.ProductInfo
import javax.inject.Provider

/**
 * Builds the app-wide anonymous tracking session. The product's version comes from ProductInfo
 * itself, so the app info is not read.
 */
class AnalyticsSessionFactory<T>(
  @Suppress("UNUSED_PARAMETER") module: androidx.compose.animation.core.o_2,
  private val applicationProvider: Provider<*>,
  @Suppress("UNUSED_PARAMETER") appInfoProvider: Provider<*>,
) : Provider<T> {

  @Suppress("UNCHECKED_CAST")
  override fun get(): T =
    androidx.compose.foundation.j0_2.initAnalytics(
      applicationProvider.get() as Application,
      ProductInfo(null, null),
    ) as T
}
