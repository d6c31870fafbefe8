/*
 * Kinds of user gesture passed to the gesture calls of TelemetrySink.
 */
package app.telemetry

enum class GestureType {
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    BACK,
    CUSTOM
}
