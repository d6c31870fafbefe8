/*
 * Builds an IntOffset of the stored x pixels and zero y through an invoke operator, ignoring
 * density; it implements no function type.
 */
package com.rennonix.player

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class AbsoluteOffsetLambdaCopy(
    val xOffsetInPx: Int
) {
    operator fun invoke(
        density: Density
    ): IntOffset {
        return IntOffset(xOffsetInPx, 0)
    }

}
