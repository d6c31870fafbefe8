/*
 * Opens the app's developer settings activity from the given Context whenever the object is
 * invoked as a no-argument function.
 */
package com.rennonix.login.ui

import android.content.Context
import android.content.Intent
import com.rennonix.dev.ui.AppDevSettingsActivity

internal class OpenAppDebugSettings(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        context.startActivity(Intent(context, AppDevSettingsActivity::class.java))
    }
}
