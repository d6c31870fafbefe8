package com.rennonix.android

import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserManagerAdapter
import com.onesignal.OneSignal
import kotlinx.coroutines.runBlocking
import di.UserServicesManager

/**
 * Keeps the OneSignal external user id in sync with the current user.
 */
class OneSignalUserListener(
    private val userServicesManager: UserServicesManager
) : UserManagerAdapter() {

    override fun onActiveUserChanged(currentUserProfile: UserAccount?) {
        if (currentUserProfile == null) {
            // no current user: clear the OneSignal external user id
            OneSignal.removeExternalUserId()

            return
        }

        // Blocks the calling thread until the notification id is resolved.
        runBlocking {
            val notificationToken = resolveNotificationUserId(currentUserProfile.userId, userServicesManager)
            // With no token, the external id is left unchanged rather than removed.
            if (notificationToken != null) {
                OneSignal.setExternalUserId(currentUserProfile.userId, notificationToken)
            }
        }
    }

}
