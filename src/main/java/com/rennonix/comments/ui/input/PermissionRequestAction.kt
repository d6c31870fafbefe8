/*
 * Zero-argument callback that starts a video reply through the fragment, passing the permission
 * requester and null as the second argument.
 */
package com.rennonix.comments.ui.input

import com.rennonix.permissions.ManifestPermissionRequester

internal class PermissionRequestAction(
    private val fragment: CommentInputFragment,
    private val permissionsRequester: ManifestPermissionRequester
) : () -> Unit {
    override fun invoke() {
        fragment.recordVideoReply(permissionsRequester, null)
    }
}
