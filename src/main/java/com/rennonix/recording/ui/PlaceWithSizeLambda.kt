/*
 * A layout measure policy that measures one child with the incoming constraints and sizes the
 * layout to match that child.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal val PlaceWithSizeLambda: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        // The child sits at the top-left corner with no offset.
        placeable.place(x = 0, y = 0)
    }
}
