/*
 * Launches the main entry of an email app through a CATEGORY_APP_EMAIL intent; if no app matches,
 * startActivity throws ActivityNotFoundException.
 */
package com.rennonix.app.ui

import android.content.Intent
import androidx.activity.ComponentActivity

class OpenEmailAppFunction(private val receiver: ComponentActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        receiver.startActivity(intent)
    }
}
