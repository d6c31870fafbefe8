/*
 * Holds a session, a source and extras, along with a mutable event type that starts as UI.
 */
package app.segment

import app.session.SessionBase

class EventState(
    val analytics: SessionBase,
    val source: String,
    val extras: Map<String, Any>?
){

    var type: EventType = EventType.UI


    /**
     * Builds a new instance, so the original's type is left unchanged.
     */
    fun withType(type: EventType): EventState {
        return EventState(
            this.analytics,
            this.source,
            this.extras
        ).apply {
            this.type = type
        }
    }
}
