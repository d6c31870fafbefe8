package app.db.dao

/** Data access object for users stored in the local database. */
interface RecordingSessionDao {

  /**
   * fetchAccount returns non-null Any; saveSession returns Any?.
   */
  suspend fun fetchAccount(accountId: String): Any

  suspend fun fetchProfile(): String?

  suspend fun saveSession(account: UserEntity): Any?

  suspend fun updateSession(account: UserEntity): Int

  suspend fun fetchSettings(): List<UserEntity>
}
