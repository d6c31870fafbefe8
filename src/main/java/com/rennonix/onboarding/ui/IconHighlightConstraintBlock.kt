/*
 * A ConstraintLayout block that places an element between an icon above it and a highlight below
 * it, centered horizontally in the parent.
 */
package com.rennonix.onboarding.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class IconHighlightConstraintBlock(
    private val iconRef: ConstrainedLayoutReference,
    private val highlightRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrain: ConstrainScope) {
        with(constrain) {
            // Both vertical links use a 2.dp margin, so the element keeps that gap from the icon's
            // bottom and from the highlight's top.
            top.linkTo(iconRef.bottom, margin = 2.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(highlightRef.top, margin = 2.dp)
        }
    }
}
