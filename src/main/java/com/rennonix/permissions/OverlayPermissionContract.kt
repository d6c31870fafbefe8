package com.rennonix.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * Asks the operative system to give us permission to display our app on top of other apps.
 */
public class OverlayPermissionContract(
    private val applicationContext: Context,
) : ActivityResultContract<Unit, Boolean>() {

    /**
     * Opens the overlay settings screen for this app's own package through a package: URI.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")
        )
    }

    /**
     * Skips the settings screen entirely when drawing overlays is already allowed.
     */
    override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? =
        if (Settings.canDrawOverlays(context)) {
            // If the permission is already granted, we don't need to present a UI.
            SynchronousResult(true)
        } else {
            // Otherwise, let's present the UI.
            null
        }

    /**
     * Ignores resultCode and intent and re-checks the setting, since only its current state
     * counts. No context is passed here, so the stored application context is used.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        Settings.canDrawOverlays(applicationContext)
}
