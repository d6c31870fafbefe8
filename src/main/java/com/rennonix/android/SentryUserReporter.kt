/*
 * Mirrors the active user account into Sentry's user context.
 */
package com.rennonix.android

import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserManagerAdapter
import io.sentry.Sentry
import io.sentry.protocol.User

class SentryUserReporter: UserManagerAdapter() {
    override fun onActiveUserChanged(account: UserAccount?) {
        // A null account yields a null user, so setUser clears the reported user.
        val user = account?.let {
            User().apply {
                id = it.userId
            }
        }
        Sentry.setUser(user)
    }
}
