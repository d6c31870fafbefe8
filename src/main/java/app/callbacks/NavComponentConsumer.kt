package app.callbacks

import androidx.navigation.z_2

class NavComponentConsumer : ComponentConsumer<z_2> {
    override fun consume(component: z_2) {
        // No-op
    }

    override fun accept(component: z_2) {
        // No-op
    }

    /**
     * Equal to any instance of exactly this class, so all instances are interchangeable as keys.
     */
    override fun equals(other: Any?): Boolean =
        this@NavComponentConsumer === other || this::class == other?.let { it::class }

    override fun hashCode(): Int = this::class.hashCode()
}
