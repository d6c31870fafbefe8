/*
 * Holds the fixed set of six event type name strings.
 */
package analytics.events

internal object EventTypes {

    val eventTypes = setOf("view", "action", "resource", "long_task", "error", "rum")
}
