/*
 * Lists three event categories, each carrying a lowercase string label.
 */
package app.segment

enum class EventType(val eventType: String) { UI("ui"), OPERATIONAL("operational"), TRACK("track") }
