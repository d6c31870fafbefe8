/*
 * Registers every launcher a RuntimePermissionsHelper needs with the given registry when the
 * effect starts, and unregisters them all on dispose. It fills the helper's lateinit requester
 * fields, so the helper can launch requests only after this effect has run. Because the effect is
 * keyed on the registry, a new registry gets fresh launchers under new random keys.
 */
package com.rennonix.permissions

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import java.util.UUID

public class PermissionsDisposableEffect(
    private val rememberedHelper: RuntimePermissionsHelper,
    private val applicationContext: Context,
    private val activityResultRegistry: ActivityResultRegistry,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        val helper = rememberedHelper
        val applicationContext = applicationContext
        val registry = activityResultRegistry
        // The context has to be set first, because registerRequester builds its overlay contract
        // from helper.applicationContext.
        helper.applicationContext = applicationContext
        helper.manifestPermissionsRequester = ManifestPermissionRequester(registry) { permission ->
            isPermissionGranted(applicationContext, permission)
        }
        helper.displayOverlayPermissionsRequester = helper.registerRequester(registry) { }
        // This lambda reads screenRecordingPermissionRequester only when an overlay grant arrives,
        // so assigning that field further down is fine, and a grant leads straight into the
        // screen-capture prompt.
        helper.displayOverlayAndScreenCapturePermissionsRequester =
            helper.registerRequester(registry) { helper.screenRecordingPermissionRequester.launch(Unit) }
        val mediaProjectionManager =
            applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // ScreenCaptureContract returns null unless the prompt ended with RESULT_OK and data, so
        // null is reported as a denial.
        helper.screenRecordingPermissionRequester =
            registry.register(UUID.randomUUID().toString(),
                ScreenCaptureContract(mediaProjectionManager),
                ActivityResultCallback<Intent?> { intent ->
                    if (intent != null) helper.callbacks?.onActivityIntent(intent) else helper.callbacks?.onScreenCaptureDenied()
                })

        // Unregisters all four launchers, so each effect run releases exactly what it registered.
        return effect.onDispose {
            helper.manifestPermissionsRequester.launcher.unregister()
            helper.displayOverlayPermissionsRequester.unregister()
            helper.displayOverlayAndScreenCapturePermissionsRequester.unregister()
            helper.screenRecordingPermissionRequester.unregister()
        }
    }
}
