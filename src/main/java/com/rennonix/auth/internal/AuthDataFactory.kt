/*
 * Produces one data-layer object per get() call, picked by the providerId fixed at construction.
 * The single delegate's value is cast to the type that branch needs, then either wrapped in a new
 * object or asked for a DAO.
 */
package com.rennonix.auth.internal

import com.rennonix.app.ui.ComposeUtils
import com.rennonix.api.LoomApi
import com.rennonix.capabilities.UserCapabilitiesManager
import com.rennonix.commondb.room.LoomAppDatabase
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.featureflags.FeatureFlagRepository
import com.rennonix.featureflags.RealFeatureFlagManager
import com.rennonix.onboarding.RealSegmentationSurveyRepository
import com.rennonix.onboarding.SegmentationSurveyWebService
import com.rennonix.uploading.data.aws.RealS3CredentialsCreator
import com.rennonix.useraccount.UserAccountRepository

internal class AuthDataFactory(private val delegate: javax.inject.Provider<*>, private val providerId: Int) :
  javax.inject.Provider<Any> {
  /**
   * Ids other than 0 to 5 all fall to the else branch, and a delegate of the wrong type makes the
   * cast throw.
   */
  override fun get() = when (providerId) {
    0 -> RealDeleteAccountWebService(delegate.get() as LoomApi)
    1 -> UserCapabilitiesManager(delegate.get() as UserAccountRepository)
    2 -> RealFeatureFlagManager(delegate.get() as FeatureFlagRepository)
    3 -> RealSegmentationSurveyRepository(delegate.get() as SegmentationSurveyWebService)
    4 -> RealS3CredentialsCreator(delegate.get() as LoomApi)
    5 -> (delegate.get() as LoomAppDatabase).fileDownloadDao().also {
      ComposeUtils.checkNotNull(it)
    }
    else -> (delegate.get() as LoomDatabase).pendingDao().also {
      ComposeUtils.checkNotNull(it)
    }
  }
}
