package experiencedb

import androidx.room.Dao

/**
 * Access to the `concurrent_events` table of the experience tracker database; the database
 * registers it without type converters.
 */
@Dao
interface ConcurrentSessionEventDao
