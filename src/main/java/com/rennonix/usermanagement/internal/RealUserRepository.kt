/*
 * Wraps the DAO in remote as user-account operations. Create, delete and both current-user calls
 * catch any Exception and return false or null, so callers branch on the result. Exceptions from
 * fetchSettings in getAll reach the caller.
 */
package com.rennonix.usermanagement.internal

import com.rennonix.usermanagement.UserAccount
import app.db.dao.RecordingSessionDao
import app.db.dao.UserEntity

internal class RealUserRepository(
  private val remote: RecordingSessionDao,
) {
  suspend fun create(account: UserAccount): Boolean {
    return try {
      // Only userId, email and displayName come from the account; the other entity fields are set
      // to null or false.
      remote.saveSession(
        UserEntity(account.userId, account.email, null, null, account.displayName, false)
      )
      true
    } catch (e: Exception) {
      false
    }
  }

  suspend fun delete(userId: String): Boolean {
    return try {
      // Success requires updateSession to return exactly 1; zero or several rows both yield false.
      remote.updateSession(UserEntity(userId, "", "", "", "", false)) == 1
    } catch (e: Exception) {
      false
    }
  }

  // TODO: Handle error (remote handle errors ???)
  suspend fun getAll(): List<UserAccount> =
    remote.fetchSettings().map { UserAccount(it.userId, it.email, it.displayName, null, null) }

  suspend fun getCurrentUser() = try {
    remote.fetchProfile()
  } catch (e: Exception) {
    null
  }


  suspend fun setCurrentUser(userId: String?) = try {
    remote.fetchAccount(userId ?: "")
    true
  } catch (e: Exception) {
    // TODO: Logger
    false
  }
}
