package com.rennonix.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Reports WRITE_EXTERNAL_STORAGE as granted on API 30 and above without asking the system, so
 * requesters never prompt for it there.
 */
fun isPermissionGranted(context: Context, permission: String) =
    if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 30)
        true
    else ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED

/**
 * A remember function that creates a [ManifestPermissionRequester] for Manifest permissions.
 */
@Composable
fun rememberManifestPermissionsRequester(): ManifestPermissionRequester {
    // Uses the application context so the remembered permission check does not hold on to the
    // activity.
    val context = LocalContext.current.applicationContext

    // Fails fast when composed without a registry owner, because the launcher cannot be registered
    // without one.
    val registryOwner = checkNotNull(LocalActivityResultRegistryOwner.current) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    val requester = remember {
        ManifestPermissionRequester(activityResultRegistry) { permission ->
            isPermissionGranted(context, permission)
        }
    }
    // Unregisters the launcher when the registry changes or the composable leaves, so the registry
    // no longer holds this requester's result callback.
    DisposableEffect(activityResultRegistry) {
        onDispose {
            requester.launcher.unregister()
        }
    }
    return requester
}

/**
 * A remember function that creates a [RuntimePermissionsHelper] for the recording permissions:
 * manifest permissions, the display overlay and screen capture. Its requesters are registered with
 * the current registry and unregistered when the registry changes or the composable leaves.
 */
@Composable
fun rememberRecordingPermissionsHelper(): RuntimePermissionsController {
    val context = LocalContext.current.applicationContext
    val registryOwner = checkNotNull(LocalActivityResultRegistryOwner.current) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    val helper = remember { RuntimePermissionsHelper() }
    DisposableEffect(activityResultRegistry, effect = PermissionsDisposableEffect(helper, context, activityResultRegistry))
    return helper
}
