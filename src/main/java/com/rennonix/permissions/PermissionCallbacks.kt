/*
 * Receives each outcome of a permission request flow, from single denials to the screen-capture
 * result intent.
 */
package com.rennonix.permissions

import android.content.Intent

public interface PermissionCallbacks {

    public fun onAudioDenied()

    public fun onCameraDenied()

    public fun onOverlayGranted()

    public fun onScreenCaptureDenied()

    public fun onManifestPermissionsComplete()

    public fun onActivityIntent(intent: Intent)

}
