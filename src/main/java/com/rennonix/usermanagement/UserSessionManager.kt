/*
 * Mirrors the repository's users in an in-memory map and tracks which one is current, pushing
 * changes to listeners and a state flow. Each add or delete writes to the repository first, then
 * under the mutex rebuilds the map and settles the current user, and notifies listeners outside
 * the lock. The map starts empty, so hasUsers and getCurrentUser report nothing until loadUsers or
 * another mutating call has run.
 */
package com.rennonix.usermanagement

import com.rennonix.usermanagement.internal.RealUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserSessionManager internal constructor(
    private val userStore: RealUserRepository
) : UserManager {

    private val users = mutableMapOf<String, UserAccount>()
    private var currentUserId: String? = null

    private val listeners = mutableSetOf<UserSessionListener>()

    private val mutex = Mutex()

    private val activeUser = MutableStateFlow<UserAccount?>(null)

    /**
     * Returns null when no user is current or the current id is not in the map.
     */
    override fun getCurrentUser(): UserAccount? = users[currentUserId]

    override fun addListener(listener: UserManagerAdapter) {
        listeners.add(listener)
    }

    override suspend fun deleteUser(userId: String): Boolean {
        // If the repository delete fails, the map and the current user stay unchanged.
        if (!userStore.delete(userId)) {
            return false
        }

        mutex.withLock {
            reloadUsers()

            ensureActiveUser()
        }

        listeners.forEach { it.onUserSignedIn(userId) }

        return true
    }

    override suspend fun removeUser(userId: String): Boolean = deleteUser(userId)

    override suspend fun addUser(account: UserAccount): Boolean {
        if (!userStore.create(account)) {
            return false
        }

        mutex.withLock {
            reloadUsers()

            // A newly created account always becomes the current user, and that choice is saved to
            // the repository.
            persistCurrentUser(account.userId)
        }

        listeners.forEach { it.onUserAdded(account) }
        return true
    }

    override fun hasUsers(): Boolean {
        return users.isNotEmpty()
    }

    override suspend fun loadUsers() {
        mutex.withLock {
            reloadUsers()

            ensureActiveUser()
        }

        for (user in users.values) {
            listeners.forEach { it.onUserAdded(user) }
        }
    }

    /**
     * Clearing first drops users the repository no longer has; if ids repeat, the last entry
     * returned wins.
     */
    private suspend fun reloadUsers() {
        users.clear()

        for (user in userStore.getAll()) {
            users[user.userId] = user
        }
    }

    private suspend fun persistCurrentUser(userId: String?) {
        currentUserId = userId

        userStore.setCurrentUser(userId)

        notifyListeners()
    }

    private suspend fun restoreSession(): Boolean {
        currentUserId = userStore.getCurrentUser()
        // A stored id that is null or missing from the map counts as no session, so the caller
        // picks a fallback.
        return if (users.contains(currentUserId)) {
            notifyListeners()
            true
        } else {
            false
        }
    }

    private fun notifyListeners() {
        listeners.forEach { listener ->
            listener.onActiveUserChanged(getCurrentUser())
        }

        activeUser.value = getCurrentUser()
    }

    private suspend fun ensureActiveUser() {
        if (users.isEmpty()) {
            persistCurrentUser(null)
            return
        }

        // Fall back to the first known user when the stored one is not available
        if (!restoreSession()) {
            // This cannot be null because the map was checked as non-empty; the first key follows
            // repository order, since the map keeps insertion order.
            val firstEnrolledUser = checkNotNull(users.keys.firstOrNull())
            persistCurrentUser(firstEnrolledUser)
        }
    }

}
