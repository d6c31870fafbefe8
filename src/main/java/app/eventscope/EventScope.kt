package app.eventscope

import app.segment.EventState

/**
 * The events of one screen under one event type: every event built here carries [eventState].
 */
class EventScope(val eventState: EventState)
