/*
 * Zero-argument callback that starts an audio reply through the fragment, passing the permission
 * requester and null as the second argument.
 */
package com.rennonix.comments.ui.input

import com.rennonix.permissions.ManifestPermissionRequester

internal class PermissionRetryAction(
    private val fragment: CommentInputFragment,
    private val permissionsRequester: ManifestPermissionRequester
) : () -> Unit {
    override fun invoke() {
        fragment.recordAudioReply(permissionsRequester, null)
    }
}
