/*
 * Links the element's top and bottom to the stored button reference, centering it vertically on
 * that button, while start and end links to the parent center it horizontally.
 */
package com.rennonix.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WatchAgainConstraints(
    private val watchAgainButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.run {
            top.linkTo(anchor = watchAgainButton.top)
            bottom.linkTo(anchor = watchAgainButton.bottom)

            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
