/*
 * Gives empty versions of three session callbacks, so subclasses override only the ones they need.
 */
package com.rennonix.usermanagement

abstract class UserManagerAdapter : UserSessionListener {
    override fun onUserAdded(userProfile: UserAccount) {
    }

    override fun onActiveUserChanged(userProfile: UserAccount?) {
    }

    override fun onUserSignedIn(userId: String) {
    }
}
