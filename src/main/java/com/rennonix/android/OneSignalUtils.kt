package com.rennonix.android

import di.UserComponent
import di.UserServicesManager
import kotlinx.coroutines.flow.first

// Looks up the account's component and returns the first emitted account's notification user id.
suspend fun resolveNotificationUserId(
    userId: String,
    holder: UserServicesManager,
): String? {
    // Returns null instead of throwing when no component is held for userId or the repository is
    // missing.
    val component = holder.servicesByUser[userId] as UserComponent? ?: return null
    val cs = component.userAccountRepository() ?: return null
    // Suspends until the first emission. A null account also yields null.
    return cs.getUserAccount().first()?.notificationUserId
}
