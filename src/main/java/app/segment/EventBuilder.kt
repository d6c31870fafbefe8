/*
 * Wraps one EventState and hands out scopes: each read of the three scope properties builds a new
 * EventScope over a fresh copy of that state, typed operational, UI or track. configure records a
 * ScreenEvent under the SegmentEvent key in the session's global attributes.
 */
package app.segment

import app.eventscope.EventScope
import app.event.ScreenEvent
import app.session.SessionBase
import app.session.SessionProvider

open class EventBuilder(
    val analytics: SessionBase,
    source: String,
    extras: Map<String, Any>?
) : SessionProvider {

    val eventState: EventState = EventState(analytics, source, extras)

    final override val primary: EventScope
        get() = EventScope(eventState.withType(EventType.OPERATIONAL))

    final override val secondary: EventScope
        get() = EventScope(eventState.withType(EventType.UI))

    final override val tertiary: EventScope
        get() = EventScope(eventState.withType(EventType.TRACK))

    /**
     * Map.plus lets the given extras override stored ones on duplicate keys, and when no extras
     * are stored the given map is used alone.
     */
    final override fun configure(extras: Map<String, Any>) {
        val eventState = this.eventState
        val existingExtras = eventState.extras
        eventState.analytics.addGlobalAttributes(
            hashMapOf<String, Any>(
                "SegmentEvent" to
                ScreenEvent(
                    eventState.source,
                    existingExtras?.plus(extras) ?: extras,
                    null
                )
            )
        )
    }
}
