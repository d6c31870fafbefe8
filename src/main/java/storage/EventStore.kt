/*
 * Keeps the analytics bookkeeping in one private preferences file. Times are stored as longs; maps
 * are stored as JSON text through Gson, and sessions per product ride on that as a map of small
 * maps. Every write uses apply, so it is queued and returns before reaching disk.
 */
package storage

import android.content.Context
import com.atlassian.mobilekit.module.analytics.atlassian.segment.HashMapTypeToken
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SessionInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The analytics module's small store in one preferences file: fired times, maps kept as JSON
 * (the last screen events) and the session ids per product.
 */
class EventStore(context: Context) : TimestampStore {
    private val preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getTimestamp(key: String): Long = preferences.getLong(key, -1L)

    override fun saveTimestamp(timestamp: Long, key: String) {
        preferences.edit().putLong(key, timestamp).apply()
    }

    /**
     * Null when nothing, or nothing readable, is stored under key.
     */
    fun readMap(key: String): Map<String, Any?>? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            // Gson fills this untyped map with JSON numbers as Double, which is why loadSessions
            // reads them through Number.
            gson.fromJson<HashMap<String, Any?>>(json, HashMapTypeToken().type)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun writeMap(key: String, map: Map<String, Any?>) {
        preferences.edit().putString(key, gson.toJson(map)).apply()
    }

    /**
     * Entries missing either number are skipped.
     */
    fun loadSessions(): Map<String, SessionInfo> {
        val stored = readMap(SESSIONS_KEY) ?: return emptyMap()
        // Keeps products in the order readMap returned them.
        val sessions = LinkedHashMap<String, SessionInfo>()
        for ((product, value) in stored) {
            // An entry that is not an object is skipped, so one bad product does not empty the
            // whole result.
            val entry = value as? Map<*, *> ?: continue
            // A stored 1.7E12 comes back as a Double, and toLong gives 1700000000000.
            val sessionId = (entry["sessionId"] as? Number)?.toLong() ?: continue
            val expiresAt = (entry["expiresAt"] as? Number)?.toLong() ?: continue
            sessions[product] = SessionInfo(sessionId, expiresAt)
        }
        return sessions
    }

    fun saveSessions(sessions: Map<String, SessionInfo>) {
        // Uses the same two key names that loadSessions looks up.
        writeMap(
            SESSIONS_KEY,
            sessions.mapValues { (_, session) ->
                mapOf("sessionId" to session.sessionId, "expiresAt" to session.expiresAt)
            },
        )
    }

    private companion object {
        const val FILE_NAME = "analytics_event_store"
        const val SESSIONS_KEY = "sessions"
    }
}
