/*
 * A do-nothing Activity consumer whose instances are interchangeable as map keys or set members.
 */
package app.callbacks

import android.app.Activity

class ActivityComponentConsumer : ComponentConsumer<Activity> {
    override fun consume(component: Activity) {
        // No-op
    }

    override fun accept(component: Activity) {
        // No-op
    }

    /**
     * Compares by exact runtime class rather than identity, so any two instances are equal and
     * null gives false.
     */
    override fun equals(other: Any?): Boolean =
        this@ActivityComponentConsumer === other || this::class == other?.let { it::class }

    override fun hashCode(): Int = this::class.hashCode()
}
