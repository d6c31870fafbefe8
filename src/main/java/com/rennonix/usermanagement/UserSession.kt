/*
 * Contract for tracking the current user and loading, adding or deleting users, with Boolean
 * success results.
 */
package com.rennonix.usermanagement

interface UserSession {

    fun getCurrentUser(): UserAccount?

    fun addListener(listener: UserManagerAdapter)

    suspend fun deleteUser(userId: String): Boolean

    suspend fun addUser(account: UserAccount): Boolean

    fun hasUsers(): Boolean

    suspend fun loadUsers()

}
