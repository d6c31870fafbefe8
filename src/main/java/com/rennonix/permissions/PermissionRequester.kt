package com.rennonix.permissions

/**
 * Only onAllGranted has no default, so every caller must supply the success path.
 */
interface PermissionRequester {

    /**
     * Requests a set of permissions.
     *
     * @param permissions List of permissions to request.
     * @param onAnyPermissionDenied Callback invoked if any permission is denied.
     * @param onAllGranted Callback invoked if all permissions are granted.
     */
    fun requestPermissions(
        permissions: List<String>,
        onPermissionDenied: (permission: String) -> Unit = {},
        onAllGranted: () -> Unit,
        onAnyPermissionDenied: () -> Unit = {}
    )
}
