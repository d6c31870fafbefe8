/*
 * Runs the recording permission sequence: audio and camera first through the manifest requester,
 * then, for a full request, the overlay prompt followed by the screen-capture prompt. Its launcher
 * fields and context are lateinit and are filled by PermissionsDisposableEffect, so a request made
 * before that effect runs throws. Results go to the callbacks given to setCallbacks, and they are
 * dropped if none are set.
 */
package com.rennonix.permissions

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import timber.log.Timber
import java.util.UUID

public class RuntimePermissionsHelper() : RuntimePermissionsController {

    lateinit var manifestPermissionsRequester: ManifestPermissionRequester
    lateinit var displayOverlayPermissionsRequester: ActivityResultLauncher<Unit>
    lateinit var displayOverlayAndScreenCapturePermissionsRequester: ActivityResultLauncher<Unit>
    lateinit var screenRecordingPermissionRequester: ActivityResultLauncher<Unit>

    lateinit var applicationContext: Context
    internal var callbacks: PermissionCallbacks? = null

    private val requiredPermissions = listOf(
        RECORD_AUDIO, CAMERA
    )

    override fun requestBasicPermissions() {
        launchRequests(requestScreenOverlay = false, requestScreenCapture = false)
    }

    override fun requestAllPermissions() {
        launchRequests(requestScreenOverlay = true, requestScreenCapture = true)
    }

    fun registerRequester(
        activityResultRegistry: ActivityResultRegistry,
        onGranted: () -> Unit
    ): ActivityResultLauncher<Unit> {
        // Each registration gets a fresh random key, so the two overlay launchers do not clash in
        // one registry.
        val key = UUID.randomUUID().toString()
        val conract = OverlayPermissionContract(applicationContext = applicationContext)
        // A grant runs onGranted, which is the next step of the chain.
        val resultCallback = ActivityResultCallback<Boolean> { granted ->
            if (granted) onGranted() else callbacks?.onOverlayGranted()
        }
        val requester = activityResultRegistry.register(key, conract, resultCallback)
        return requester
    }

    override fun setCallbacks(callbacks: PermissionCallbacks) {
        this.callbacks = callbacks
    }

    /**
     * For example, requestBasicPermissions passes false and false, so granting both permissions
     * ends in onManifestPermissionsComplete. requestAllPermissions passes true and true, which
     * launches the combined overlay and capture launcher.
     */
    private fun launchRequests(requestScreenOverlay: Boolean, requestScreenCapture: Boolean) {
        manifestPermissionsRequester.requestPermissions(requiredPermissions,
            onPermissionDenied = { permission ->
                if (permission == RECORD_AUDIO) {
                    callbacks?.onAudioDenied()
                } else if (permission == CAMERA) {
                    callbacks?.onCameraDenied()
                } else {
                    // Only audio and camera are requested, so any other permission name here is
                    // just logged.
                    Timber.w("Unexpected denied permission: %s", permission)
                }
            },
            onAllGranted = {
                if (!requestScreenOverlay) {
                    callbacks?.onManifestPermissionsComplete()
                } else if (requestScreenCapture) {
                    displayOverlayAndScreenCapturePermissionsRequester.launch(Unit)
                } else {
                    displayOverlayPermissionsRequester.launch(Unit)
                }
            })
    }

}
