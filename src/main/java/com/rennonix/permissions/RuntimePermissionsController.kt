/*
 * Lets UI code set callbacks, then start a basic or a full permission request.
 */
package com.rennonix.permissions

public interface RuntimePermissionsController {

    public fun setCallbacks(callbacks: PermissionCallbacks)

    public fun requestBasicPermissions()

    public fun requestAllPermissions()

}
