package com.rennonix.permissions

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID

/**
 * Batches manifest permissions into one system prompt. The launcher is registered under a random
 * key at construction, and the owner must unregister it.
 */
class ManifestPermissionRequester(
    activityResultRegistry: ActivityResultRegistry, private val permissionCheck: (String) -> Boolean
) : PermissionRequester {

    private var callbacks: Callbacks? = null
    private val pendingPermissions = mutableListOf<String>()
    val launcher =
        activityResultRegistry.register(
            UUID.randomUUID().toString(),
            ActivityResultContracts.RequestMultiplePermissions(),
            { results -> handleResults(results) }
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
        callbacks = Callbacks(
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
     * request starts empty. An empty map takes the no-denial branch only when nothing was pending.
     */
    fun handleResults(results: Map<String, Boolean>) {
        var anyDenied = results.isEmpty() && pendingPermissions.isNotEmpty()
        results.forEach {
            if (!it.value) {
                anyDenied = true
                callbacks?.onPermissionDenied?.invoke(it.key)
            }
        }
        if (anyDenied) {
            callbacks?.onAnyPermissionDenied?.invoke()
        } else {
            callbacks?.onAllGranted?.invoke()
        }
        pendingPermissions.clear()
        callbacks = null
    }

    /** The callbacks of the request in flight. */
    private class Callbacks(
        val onPermissionDenied: (permission: String) -> Unit,
        val onAllGranted: () -> Unit,
        val onAnyPermissionDenied: () -> Unit,
    )
}
