/*
 * Pairs two Lsq2 VelocityTracker1D instances, one per axis, with a lastTimeMs starting at zero.
 */
package app.gesture.velocity

class VelocityTracker {

    internal val xTracker = VelocityTracker1D(VelocityTracker1D.Strategy.Lsq2)
    internal val yTracker = VelocityTracker1D(VelocityTracker1D.Strategy.Lsq2)

    internal var lastTimeMs: Long = 0

}
