package app.db.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import app.commondb.dao.DaoCallable
import app.commondb.dao.DaoQueryCallable
import app.commondb.dao.PendingQueryCallable
import app.commondb.dao.RoomQueryCallable
import app.commondb.dao.SharedDeleteUpdateStatement

/**
 * Room implementation of [RecordingSessionDao] on the users table. The callables in
 * app.commondb.dao and [TransactionCallable] read its fields directly.
 */
class UserDao(@JvmField val database: RoomDatabase) : RecordingSessionDao {
    /** INSERT OR ABORT into users. */
    @JvmField
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(database, 0)

    /** DELETE FROM users WHERE userId = ?. */
    @JvmField
    val deleteStatement: SharedSQLiteStatement = UploadSessionStatement(database, 1)

    /** Marks the given userId as the current user and every other row as not current. */
    @JvmField
    val updateStatement: SharedSQLiteStatement = SharedDeleteUpdateStatement(database, 2)

    /** Makes accountId the current user. */
    override suspend fun fetchAccount(accountId: String): Any =
        CoroutinesRoom.execute(database, true, DaoQueryCallable(this, 2, accountId) as java.util.concurrent.Callable<Any>)

    /** The userId of the current user, or null when there is none. */
    override suspend fun fetchProfile(): String? {
        val statement = RoomSQLiteQuery.acquire("SELECT userId FROM users WHERE current = ? LIMIT 1", 1)
        statement.bindLong(1, 1)
        // PendingQueryCallable releases the statement after its call.
        return CoroutinesRoom.execute(
            database, false, createCancellationSignal(),
            PendingQueryCallable(this, 2, statement) as java.util.concurrent.Callable<String?>,
        )
    }

    /** Inserts account as a new row. */
    override suspend fun saveSession(account: UserEntity): Any? =
        CoroutinesRoom.execute(database, true, DaoCallable(this, 2, account) as java.util.concurrent.Callable<Any?>)

    /** Deletes the row with account's userId and returns the number of rows deleted. */
    override suspend fun updateSession(account: UserEntity): Int =
        CoroutinesRoom.execute(database, true, TransactionCallable(this, 0, account) as java.util.concurrent.Callable<Int>)

    /** Every stored user. */
    override suspend fun fetchSettings(): List<UserEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM users", 0)
        // RoomQueryCallable releases the statement after its call.
        return CoroutinesRoom.execute(
            database, false, createCancellationSignal(),
            RoomQueryCallable(this, statement, 1) as java.util.concurrent.Callable<List<UserEntity>>,
        )
    }
}
