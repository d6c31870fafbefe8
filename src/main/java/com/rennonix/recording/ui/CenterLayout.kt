/*
 * Returns a placement block that offsets the placeable by half its width minus half its height,
 * using integer division; e.g. 200×100 gives centerInX 100 and centerInY 50, so it is placed at x
 * = -50, y = 50.
 */
package com.rennonix.recording.ui

import androidx.compose.ui.layout.Placeable

@Suppress("ktlint:standard:property-naming")
internal fun CenterLayout(placeable: Placeable): Placeable.PlacementScope.() -> Unit =
    {
        val centerInX = (placeable.width / 2)
        val centerInY = (placeable.height / 2)
        placeable.place(x = -(centerInX - centerInY), y = -(centerInY - centerInX))
    }
