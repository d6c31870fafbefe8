/*
 * Keeps the last screen event in memory and persists it per ScreenKey inside one map stored under
 * cacheKey. persist writes the same shape that LastScreenEventLoader parses and
 * ScreenTracker.trackViewed builds from lastEvent.
 */
package analytics.screen

import app.event.EventEnricher
import app.event.ScreenEvent
import storage.EventStore

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock

public class LastScreenEventStore(
    public val storage: EventStore
) {
    public val cacheKey = "lastScreenEvents"
    public var lastEvent: ScreenEvent? = null
    public val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Fair lock: waiting threads get it in arrival order.
     */
    public val lock = ReentrantLock(true)

    /**
     * Stores [event] as the last screen event of [key], in the map that LastScreenEventLoader
     * reads back. Empty attributes are left out.
     */
    public fun persist(key: ScreenKey, event: ScreenEvent) {
        // Copies the stored map so only this key's entry changes, and entries for other keys are
        // written back unchanged.
        val stored = HashMap<String, Any?>(storage.readMap(cacheKey) ?: emptyMap())
        val eventMap = HashMap<String, Any?>()
        eventMap["name"] = event.name
        event.attributes?.takeIf { it.isNotEmpty() }?.let { eventMap["attributes"] = it }
        EventEnricher.putContainers(eventMap, event.containers)
        stored["${key.buildKey()}-lastScreenEvent"] = eventMap
        storage.writeMap(cacheKey, stored)
    }
}
