package com.rennonix.useraccount

interface UserAccountRepository {
    fun getUserAccount(): UserAccountFlow

    /**
     * Stops the background work the repository started.
     */
    fun destroy()
}
