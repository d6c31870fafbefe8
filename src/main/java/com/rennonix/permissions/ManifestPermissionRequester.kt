package com.rennonix.permissions

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.exoplayer.a0_2
import com.datadog.android.core.internal.persistence.file.advanced.f_2
import java.util.UUID

/**
 * Batches manifest permissions into one system prompt. The launcher is registered under a random
 * key at construction, and the owner must unregister it.
 */
class ManifestPermissionRequester(
    activityResultRegistry: ActivityResultRegistry, private val permissionCheck: (String) -> Boolean
) : PermissionRequester {

    private var callbacks: f_2? = null
    private val pendingPermissions = mutableListOf<String>()
    val launcher =
        activityResultRegistry.register(
            UUID.randomUUID().toString(),
            ActivityResultContracts.RequestMultiplePermissions(),
            a0_2(3, this)
        )

    /**
     * Request list of permissions at a single time.
     */
    override fun requestPermissions(
        permissions: List<String>,
        onPermissionDenied: (permission: String) -> Unit,
        onAllGranted: () -> Unit,
        onAnyPermissionDenied: () -> Unit
    ) {
        // Replaces any earlier callbacks, so only the latest request's callbacks run when results
        // arrive.
        callbacks = f_2(
            onPermissionDenied,
            onAllGranted,
            onAnyPermissionDenied
        )
        pendingPermissions.addAll(permissions)
        // Shows the system prompt only if at least one permission is missing. Otherwise every
        // permission is reported as granted without any UI.
        if (pendingPermissions.any { !permissionCheck(it) }) {
            launcher.launch(pendingPermissions.toTypedArray())
        } else {
            handleResults(pendingPermissions.associateWith { true })
        }
    }

    /**
     * Reports each denied permission, then one summary callback, then resets state so the next
     * request starts empty. An empty map takes the no-denial branch.
     */
    fun handleResults(results: Map<String, Boolean>) {
        var anyDenied = false
        results.forEach {
            if (!it.value) {
                anyDenied = true
                callbacks?.c?.invoke(it.key)
            }
        }
        if (anyDenied) {
            callbacks?.m?.invoke()
        } else {
            callbacks?.l?.invoke()
        }
        pendingPermissions.clear()
        callbacks = null
    }
}
