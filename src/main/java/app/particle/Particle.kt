/*
 * Confetti particle that holds its fixed spawn settings from the constructor plus mutable
 * per-frame state with preset starting values.
 */
package app.particle

import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Vector

class Particle(
    val position: Vector,
    val color: Int,
    val minSize: Float,
    val maxSize: Float,
    val shape: Shape,
    val acceleration: Vector,
    val spread: Float,
    val drift: Float,
    val wobble: Float,
) {
    val velocity: Vector = Vector(0f, 0f)
    /**
     * Starting lifetime is three seconds.
     */
    var lifetimeMs: Long = 3_000
    var alive: Boolean = true
    /**
     * 255 is fully opaque.
     */
    var alpha: Int = 255
    val gravity: Vector = Vector(0f, 0.02f)
    var currentSize: Float = 0f
    /**
     * Size starts at minSize, while currentSize starts at 0.
     */
    var baseSize: Float = minSize
    var currentRotation: Float = 0f
    var frame: Int = 0
}
