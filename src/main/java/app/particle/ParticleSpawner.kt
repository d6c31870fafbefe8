package app.particle

import android.graphics.Rect
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import java.util.Random

class ParticleSpawner(
    val config: ParticleTimer,
    val scale: Float,
) {
    val random = Random()
    var currentX: Float = 0f
    var currentY: Float = 0f

    /**
     * Converts a size spec to pixels: Fixed is copied, Fraction scales the region, e.g. 0.5 of a
     * 400 px wide region gives 200 px.
     */
    fun resolveSize(size: Position?, spawnRegion: Rect): Position.Absolute {
        return when (size) {
            is Position.Absolute -> Position.Absolute(size.x, size.y)
            is Position.Relative -> Position.Absolute(
                x = spawnRegion.width() * size.x.toFloat(),
                y = spawnRegion.height() * size.y.toFloat()
            )

            is Position.between -> {
                val minPixel = resolveSize(size.min, spawnRegion)
                val maxPixel = resolveSize(size.max, spawnRegion)
                Position.Absolute(
                    x = minPixel.x + random.nextFloat() * (maxPixel.x - minPixel.x),
                    y = minPixel.y + random.nextFloat() * (maxPixel.y - minPixel.y)
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun randomOffset(axis: Rotation): Float {
        return if (axis.enabled) {
            // Jitters speed by up to variance times speed either way, e.g. speed 10 and variance
            // 0.2 give a value in [8, 12).
            axis.speed + axis.variance * axis.speed * (random.nextFloat() * 2f - 1f)
        } else 0f
    }
}
