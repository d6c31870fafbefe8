package storage

/**
 * Times in millis stored under a key.
 */
interface TimestampStore {
    /**
     * -1 when no time is stored under key.
     */
    fun getTimestamp(key: String): Long

    fun saveTimestamp(timestamp: Long, key: String)
}
