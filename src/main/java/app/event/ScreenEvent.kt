package app.event

import app.identity.AnalyticsContainerData

/**
 * A screen view: the screen's name, its attributes and the containers (by key) it was shown in.
 * The last one per user and product is kept and sent along with later events.
 */
class ScreenEvent(
    val name: String,
    val attributes: Map<String, Any?>?,
    val containers: Map<String, AnalyticsContainerData>?,
) : BaseEvent() {
    override fun properties(): Map<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties["name"] = name
        attributes?.takeIf { it.isNotEmpty() }?.let { properties["attributes"] = it }
        EventEnricher.putContainers(properties, containers)
        return properties
    }
}

/**
 * Writes event containers into an event map the way they are sent and stored: under
 * "containers", each key mapped to its id and, when known, its type.
 */
object EventEnricher {
    @JvmStatic
    fun putContainers(event: MutableMap<String, Any?>, containers: Map<String, AnalyticsContainerData>?) {
        // Nothing is written for missing or empty containers.
        if (containers.isNullOrEmpty()) return
        val written = LinkedHashMap<String, Map<String, String?>>()
        containers.forEach { (key, container) ->
            written[key] = mapOf("id" to container.id, "type" to container.type)
        }
        event["containers"] = written
    }
}
