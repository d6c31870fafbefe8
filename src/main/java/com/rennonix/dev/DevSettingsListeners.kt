package com.rennonix.dev

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.edit
import com.jakewharton.processphoenix.ProcessPhoenix
import com.rennonix.dev.DevSettingsStore.devSettingsSharedPreferences

/**
 * Saves the staging token typed on the screen and restarts the app, so the chosen server
 * (stored as soon as its button is checked) and the token take effect. commit = true writes to
 * disk before the process is killed.
 */
class SaveConfigurationClickListener(private val activity: DevSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        devSettingsSharedPreferences.edit(commit = true) {
            putString("staging_exception_header_token", activity.stagingExceptionTokenEditText.text.toString())
        }
        ProcessPhoenix.triggerRebirth(activity)
    }
}

/**
 * Stores the in-app support launcher switch under "show_intercom_launcher".
 */
object ShowIntercomLauncherListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        devSettingsSharedPreferences.edit { putBoolean("show_intercom_launcher", isChecked) }
    }
}
