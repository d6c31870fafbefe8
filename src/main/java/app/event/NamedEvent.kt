package app.event

/**
 * What a named event reports: the thing acted on and the action, sent as "actionSubject action".
 */
class EventAction(val actionSubject: String, val action: String)

/**
 * An event sent under its action name, of one event type ("track", "ui" or "operational").
 * Empty attributes are left out of the properties.
 */
abstract class NamedEvent(
    val source: String,
    val name: EventAction,
    val attributes: Map<String, Any?>?,
    val eventType: String,
) : BaseEvent() {
    override fun properties(): Map<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties["eventType"] = eventType
        properties["source"] = source
        properties["action"] = name.action
        properties["actionSubject"] = name.actionSubject
        attributes?.takeIf { it.isNotEmpty() }?.let { properties["attributes"] = it }
        return properties
    }
}

class TrackEvent(source: String, name: EventAction, attributes: Map<String, Any?>?) :
    NamedEvent(source, name, attributes, "track")

class UiEvent(source: String, name: EventAction, attributes: Map<String, Any?>?) :
    NamedEvent(source, name, attributes, "ui")

class OperationalEvent(source: String, name: EventAction, attributes: Map<String, Any?>?) :
    NamedEvent(source, name, attributes, "operational")
