package app.segment

import app.event.EventAction
import app.eventscope.EventScope

/**
 * A new event on this scope's screen and type, about [actionSubject]; set its extras, then
 * dispatch it.
 */
fun EventScope.createEvent(actionSubject: String, action: String): SegmentEventDispatcher =
    SegmentEventDispatcher(EventAction(actionSubject, action), eventState)

/**
 * The same as [createEvent], with the action named first.
 */
fun EventScope.event(action: String, actionSubject: String): SegmentEventDispatcher =
    createEvent(actionSubject, action)
