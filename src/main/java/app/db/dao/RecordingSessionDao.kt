package app.db.dao

/** Data access object for users stored in the local database. */
interface RecordingSessionDao {

  /**
   * Only fetchAccount returns non-null Any; the others return Any?.
   */
  suspend fun fetchAccount(accountId: String): Any

  suspend fun fetchProfile(): Any?

  suspend fun saveSession(account: UserEntity): Any?

  suspend fun updateSession(account: UserEntity): Any?

  suspend fun fetchSettings(): Any?
}
