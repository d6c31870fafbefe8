/*
 * A no-argument action that, when invoked, asks the comment input fragment to record an audio
 * reply, passing the stored permission requester and the thread's comment id.
 */
package com.rennonix.comments.ui.input

import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.permissions.ManifestPermissionRequester

class ApplyPermissionResultAction(
    private val commentInputFragment: CommentInputFragment,
    private val permissionsRequester: ManifestPermissionRequester,
    private val threadViewStates: CommentThreadViewState
) : () -> Unit {
    override fun invoke() {
        commentInputFragment.recordAudioReply(
            permissionsRequester,
            threadViewStates.threadCommentId
        )
    }
}
