package identity

/**
 * The raw Segment properties of one event, as an AnalyticsEventSink receives them beside the full
 * event JSON. Sinks use it only as the type of that argument.
 */
class EventProperties
