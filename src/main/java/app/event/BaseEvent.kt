package app.event

/**
 * An analytics event as the segment handler sends it; [properties] go into the sent payload.
 */
abstract class BaseEvent {
    abstract fun properties(): Map<String, Any?>
}
