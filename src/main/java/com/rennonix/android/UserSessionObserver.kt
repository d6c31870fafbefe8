package com.rennonix.android

import com.rennonix.usermanagement.UserAccount
import com.rennonix.usermanagement.UserManagerAdapter
import di.ServiceLocator
import events.UserEvent

class UserSessionObserver: UserManagerAdapter() {
    override fun onActiveUserChanged(account: UserAccount?) {
        // account may be null, in which case the configuration is set with a null userId.
        val selectedOrg = account?.workspaceId

        ServiceLocator.featureRegistry.setConfiguration(
            UserEvent(
                userId = selectedOrg,
                screen = null,
                workspaceId = null,
                userRole = emptyList()
            )
        )
    }
}
