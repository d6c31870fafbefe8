package com.rennonix.usermanagement

/**
 * The app's user store: the session operations plus removal of one user.
 */
interface UserManager : UserSession {

    /**
     * False means the store refused the removal, and no listener is called.
     */
    suspend fun removeUser(userId: String): Boolean

}
