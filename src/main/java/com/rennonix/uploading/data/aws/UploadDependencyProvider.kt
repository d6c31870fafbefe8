/*
 * Supplies one of two dependencies, chosen by caseIndex. Index 0 gives an uploader factory built
 * from the component's network monitor; any other index gives the user account's id after passing
 * it to ComposeUtils.checkNotNull.
 */
package com.rennonix.uploading.data.aws

import com.rennonix.app.ui.ComposeUtils
import com.rennonix.auth.internal.DelegatingProvider
import com.rennonix.commonnet.NetworkMonitor
import com.rennonix.usermanagement.UserAccount
import javax.inject.Provider

internal class UploadDependencyProvider(
  private val component: DelegatingProvider,
  private val caseIndex: Int
) : Provider<Any> {
  override fun get(): Any = when (caseIndex) {
    0 -> RealAwsS3UploaderFactory(component.value as NetworkMonitor)
    else -> {
      val userProfile = component.value as UserAccount
      val userId = userProfile.userId
      ComposeUtils.checkNotNull(userId)
      userId
    }
  }
}
