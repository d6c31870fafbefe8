package session

/**
 * The identity (user and organisation) an event is tracked under, as an AnalyticsEventSink
 * receives it. Sinks use it only as the type of that argument.
 */
class AnalyticsIdentityContext
