package com.rennonix.android

import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserManagerAdapter
import com.datadog.android.Datadog

class UserSessionObserver: UserManagerAdapter() {
    override fun onActiveUserChanged(account: UserAccount?) {
        // account may be null, in which case the user info is cleared.
        val selectedOrg = account?.userId

        if (selectedOrg != null) {
            Datadog.setUserInfo(id = selectedOrg, name = null, email = null, extraInfo = emptyMap())
        } else {
            Datadog.clearUserInfo()
        }
    }
}
