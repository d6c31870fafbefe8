package com.rennonix.commonui

import androidx.compose.ui.layout.Placeable

/**
 * Placement block for a layout that places nothing.
 */
internal val noOpLayoutBlock:
        Function1<Placeable.PlacementScope, Unit> =
    object : Function1<Placeable.PlacementScope, Unit> {
        // Places no children, so nothing measured by this layout is drawn.
        override fun invoke(scope: Placeable.PlacementScope) {}
    }
