/*
 * Names three frame and build timing measures for Flutter and JavaScript.
 */
package app.telemetry

enum class PerformanceMetric {
    FLUTTER_BUILD_TIME,
    FLUTTER_RASTER_TIME,
    JS_FRAME_TIME
}
