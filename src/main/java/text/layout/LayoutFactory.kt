package text.layout

import android.text.StaticLayout

/**
 * Something that can create a platform [android.text.Layout] from an instance of [StaticLayoutParams].
 */
internal fun interface LayoutFactory {

    /**
     * Returns a built StaticLayout for the given parameters.
     */
    fun create(params: StaticLayoutParams): StaticLayout
}
