package app.particle

import app.particle.model.ParticleShape
import app.particle.model.Vector2

class Particle(
    val position: Vector2,
    val color: Int,
    val minSize: Float,
    val maxSize: Float,
    val shape: ParticleShape,
    val acceleration: Vector2,
    val spread: Float,
    val drift: Float,
    val wobble: Float,
) {
    val velocity: Vector2 = Vector2(0f, 0f)
    /**
     * Each particle starts alive, fully opaque at alpha 255, with a 3,000 ms lifetime.
     */
    var lifetimeMs: Long = 3_000
    var alive: Boolean = true
    var alpha: Int = 255
    val gravity: Vector2 = Vector2(0f, 0.02f)
    var currentSize: Float = 0f
    var baseSize: Float = minSize
    var currentRotation: Float = 0f
    var frame: Int = 0
}
