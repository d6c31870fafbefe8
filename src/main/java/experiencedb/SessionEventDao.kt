package experiencedb

import androidx.room.Dao

/**
 * Access to the `events` table of the experience tracker database; the database registers it
 * without type converters.
 */
@Dao
interface SessionEventDao
