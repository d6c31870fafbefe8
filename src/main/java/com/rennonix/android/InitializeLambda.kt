package com.rennonix.android

import com.onesignal.OneSignal
import kotlinx.coroutines.flow.filterNotNull

class InitializeLambda(private val helper: RealOneSignalHelper) {
  /**
   * Each non-null account emission re-runs the check below, so registration can happen more than
   * once while collecting.
   */
  suspend operator fun invoke() {
    helper.userAccountRepository
      .getUserAccount()
      .filterNotNull()
      .collect {
        val notificationToken = it.notificationUserId
        val currentUser = helper.userManager.getCurrentUser()
        // Only register when the signed-in user is still the one this helper was built for
        if (helper.userEmail == currentUser?.email && notificationToken.isNotBlank()) {
          OneSignal.setExternalUserId(helper.userEmail, notificationToken)
        }
      }
  }
}
