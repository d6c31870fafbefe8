/*
 * When invoked with no arguments, passes the captured card's id to the delete callback.
 */
package com.rennonix.videoslist

class DeleteConfirmAction(
    private val onDeleteConfirmed: (String) -> Unit,
    private val item: VideoCardViewState,
) : Function0<Unit> {
    override fun invoke() {
        onDeleteConfirmed.invoke(item.id)
    }
}
