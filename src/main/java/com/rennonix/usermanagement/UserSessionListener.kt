/*
 * Callbacks for active-user changes, added users and sign-ins.
 */
package com.rennonix.usermanagement

interface UserSessionListener {

    fun onActiveUserChanged(user: UserAccount?)

    fun onUserAdded(user: UserAccount)

    fun onUserSignedIn(userId: String)

}
