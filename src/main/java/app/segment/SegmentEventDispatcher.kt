/*
 * Sends one action as an analytics event. dispatch reads the source, session and base extras from
 * the EventState, chooses the event class from the type the state holds at call time, and stores
 * the event under the SegmentEvent key in the session's global attributes. Set extras before
 * calling dispatch.
 */
package app.segment

import app.event.EventAction
import app.event.OperationalEvent
import app.event.TrackEvent
import app.event.UiEvent

class SegmentEventDispatcher(
    val action: EventAction,
    val eventState: EventState
) {

    /**
     * Per-dispatch extras; when null, only the state's extras are sent.
     */
    var extras: Map<String, Any>? = null

    fun dispatch() {
        // Copying the property into a local lets the null checks below smart-cast it.
        val extras: Map<String, Any>? = this.extras
        val source = eventState.source
        val analytics = eventState.analytics
        val extraEvents = eventState.extras
        // The state's extras are combined with this action's extras, which take precedence
        when (eventState.type) {
            // Example: state extras {a=1, b=2} with action extras {b=3} give {a=1, b=3}, and if
            // both are null the event gets null extras.
            EventType.TRACK -> {
                analytics.addGlobalAttributes(
                    hashMapOf<String, Any>(
                        "SegmentEvent" to
                        TrackEvent(
                            source,
                            action,
                            if (extraEvents != null) { if (extras == null) extraEvents else extraEvents + extras } else extras
                        )
                    )
                )
            }
            EventType.UI -> {
                analytics.addGlobalAttributes(
                    hashMapOf<String, Any>(
                        "SegmentEvent" to
                        UiEvent(
                            source,
                            action,
                            if (extraEvents != null) { if (extras == null) extraEvents else extraEvents + extras } else extras
                        )
                    )
                )
            }
            EventType.OPERATIONAL -> {
                analytics.addGlobalAttributes(
                    hashMapOf<String, Any>(
                        "SegmentEvent" to
                        OperationalEvent(
                            source,
                            action,
                            if (extraEvents != null) { if (extras == null) extraEvents else extraEvents + extras } else extras
                        )
                    )
                )
            }
        }
    }

}
