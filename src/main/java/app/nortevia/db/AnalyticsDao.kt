/*
 * Stores and reads PostRecordActionEntity rows by their own id or by recording session. Only
 * getAll returns a Flow; the rest are one-shot suspend calls.
 */
package app.nortevia.db

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** DAO of the PostRecordActions table. */
interface AnalyticsDao {
    suspend fun deleteForSession(recordingSessionId: UUID): Int

    suspend fun deleteById(id: UUID): Int

    suspend fun getForSession(recordingSessionId: UUID): List<PostRecordActionEntity>

    fun getAll(): Flow<List<PostRecordActionEntity>>

    suspend fun insert(entity: PostRecordActionEntity): Long
}
