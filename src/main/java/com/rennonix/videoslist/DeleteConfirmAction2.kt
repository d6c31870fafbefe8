/*
 * Binds one video to the delete callback and passes that video's id when invoked.
 */
package com.rennonix.videoslist

class DeleteConfirmAction2(
    private val onDeleteConfirmed: Function1<String, Unit>,
    private val video: VideoCardViewState
) : Function0<Unit> {
    override fun invoke() {
        onDeleteConfirmed(video.id)
    }
}
