package app.gesture.velocity

/**
 * Each axis has its own Lsq2 tracker, and lastTimeMs starts at zero.
 */
class VelocityTracker {

    private val xTracker = VelocityTracker1D(VelocityTracker1D.Strategy.Lsq2)
    private val yTracker = VelocityTracker1D(VelocityTracker1D.Strategy.Lsq2)

    private var lastTimeMs: Long = 0

}
