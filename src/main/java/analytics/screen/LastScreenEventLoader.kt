/*
 * Rebuilds the last ScreenEvent saved for one ScreenKey from the map LastScreenEventStore keeps
 * under its cacheKey, as a Callable that can run off the calling thread. It reads the
 * "<buildKey>-lastScreenEvent" entry and returns null when the map, the entry or its name is
 * absent.
 */
package analytics.screen

import app.identity.AnalyticsContainerData
import app.event.ScreenEvent

import java.util.LinkedHashMap
import java.util.concurrent.Callable

class LastScreenEventLoader(
    val store: LastScreenEventStore,
    val key: ScreenKey
) : Callable<ScreenEvent?> {
    override fun call(): ScreenEvent? {
        val source = store.storage.readMap(store.cacheKey)
        @Suppress("UNCHECKED_CAST")
        val eventMap = source?.get("${key.buildKey()}-lastScreenEvent") as Map<String, Any?>? ?: return null
        val eventName = eventMap["name"] as? String

        if (eventName == null) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val attributes: Map<String, Any?>? = eventMap["attributes"] as? Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val containers = eventMap["containers"] as? Map<String, Map<String, String?>>
        val mutableContainers: LinkedHashMap<String, AnalyticsContainerData>? =
            containers?.let { containerMap ->
                var contHash: LinkedHashMap<String, AnalyticsContainerData>? = null
                // Containers without an id are dropped, and if none has one the result is null
                // rather than an empty map.
                containerMap.forEach { (k, v) ->
                    val id = v["id"]
                    if (id != null) {
                        if (contHash == null) {
                            contHash = LinkedHashMap()
                        }
                        contHash?.put(k, AnalyticsContainerData(id, v["type"]))
                    }
                }
                contHash
            }

        return ScreenEvent(eventName, attributes, mutableContainers)
    }
}
