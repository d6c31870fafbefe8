package com.rennonix.useraccount

interface UserAccountRepository {
    fun getUserAccount(): UserAccountFlow

    /**
     * Fetches the account from the server and stores it, so collectors of [getUserAccount] see it.
     * False when the fetch failed and the stored account stayed as it was.
     */
    suspend fun refreshUserAccountFromServerSuspending(): Boolean

    /**
     * Stops the background work the repository started.
     */
    fun destroy()
}
