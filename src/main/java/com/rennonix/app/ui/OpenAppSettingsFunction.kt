/*
 * Opens the system app-details settings page for the package "com.rennonix.android", started from
 * the given activity.
 */
package com.rennonix.app.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity

class OpenAppSettingsFunction(private val receiver: ComponentActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(
            "android.settings.APPLICATION_DETAILS_SETTINGS",
            Uri.fromParts("package", "com.rennonix.android", null)
        )
        // NEW_TASK together with CLEAR_TASK starts settings in a fresh task and clears any
        // existing task it would join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        receiver.startActivity(intent)
    }
}
