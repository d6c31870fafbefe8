/*
 * Combines two callbacks into one function: it dismisses the menu first, then runs remove.
 */
package com.rennonix.videoslist

class DismissMenuAndRemoveAction(
    private val onDismissMenuRequest: () -> Unit,
    private val onRemoveFromWatchLaterTapped: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissMenuRequest()
        onRemoveFromWatchLaterTapped()
    }
}
