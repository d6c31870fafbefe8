/*
 * Mutable time/value pair, reused in place by the VelocityTracker1D sample buffer.
 */
package app.gesture.velocity

data class DataPointAtTime(
    var time: Long = 0,
    var dataPoint: Float = 0f,
)
