/*
 * The navigation counterpart: it takes NavDestination values without acting on them, and
 * class-based equality makes all instances one value.
 */
package app.callbacks

import androidx.navigation.NavDestination

class NavComponentConsumer : ComponentConsumer<NavDestination> {
    override fun consume(component: NavDestination) {
        // No-op
    }

    override fun accept(component: NavDestination) {
        // No-op
    }

    /**
     * Compares by class, not identity, so separately created instances are equal and hash alike
     * through hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        this@NavComponentConsumer === other || this::class == other?.let { it::class }

    override fun hashCode(): Int = this::class.hashCode()
}
