/*
 * Turns size specs into pixel sizes relative to a spawn region and draws random offsets, using one
 * shared java.util.Random.
 */
package app.particle

import android.graphics.Rect
import app.particle.spec.Size2
import app.particle.spec.SizeSpec
import java.util.Random

class ParticleSpawner(
    val config: ParticleTimer,
    val scale: Float,
) {
    val random = Random()
    var currentX: Float = 0f
    var currentY: Float = 0f

    /**
     * Fixed is copied, and Fraction scales the region, e.g. 0.5 of a 200 px wide region gives 100;
     * Random resolves both bounds recursively and then picks each axis independently; null falls
     * to the else branch and throws.
     */
    fun resolveSize(size: Size2?, spawnRegion: Rect): Size2.Fixed {
        return when (size) {
            is Size2.Fixed -> Size2.Fixed(size.width, size.height)
            is Size2.Fraction -> Size2.Fixed(
                width = spawnRegion.width() * size.widthFraction.toFloat(),
                height = spawnRegion.height() * size.heightFraction.toFloat()
            )

            is Size2.Random -> {
                val minPixel = resolveSize(size.min, spawnRegion)
                val maxPixel = resolveSize(size.max, spawnRegion)
                // With min width 10, max width 30 and nextFloat 0.25, the width is 10 + 0.25 * 20
                // = 15.
                Size2.Fixed(
                    width = minPixel.width + random.nextFloat() * (maxPixel.width - minPixel.width),
                    height = minPixel.height + random.nextFloat() * (maxPixel.height - minPixel.height)
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns base plus up to ±spread·base, e.g. base 10 and spread 0.2 give a value in [8, 12); a
     * disabled axis gives 0.
     */
    fun randomOffset(axis: SizeSpec): Float {
        return if (axis.enabled) {
            axis.base + axis.spread * axis.base * (random.nextFloat() * 2f - 1f)
        } else 0f
    }
}
