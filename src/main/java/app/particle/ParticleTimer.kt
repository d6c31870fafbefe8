/*
 * Mutable time and angle pair, handed to ParticleSpawner as its config.
 */
package app.particle

class ParticleTimer {
    var timeMs: Long = 0
    var angle: Float = 0f
}
