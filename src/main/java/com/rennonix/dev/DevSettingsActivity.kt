/*
 * Lets a developer pick a server target and a staging token, keeping the target in
 * devSettingsSharedPreferences under server_config_override. onCreate binds the views, attaches
 * the save-button and Intercom-switch listeners, then restores the radio selection and the token
 * text from those preferences. Radio clicks reach onServerConfigChanged, which writes the new
 * target at once and leaves the token field editable only for staging.
 */
package com.rennonix.dev

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import com.rennonix.android.R
import com.rennonix.dev.DevSettingsStore.devSettingsSharedPreferences

class DevSettingsActivity : AppCompatActivity() {

    lateinit var productionCheckBox: RadioButton
    lateinit var stagingCheckBox: RadioButton
    lateinit var localCheckBox: RadioButton
    lateinit var saveConfiguration: Button
    lateinit var showIntercomLauncher: SwitchCompat
    lateinit var stagingExceptionTokenEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_settings_activity)

        // A missing id in dev_settings_activity makes !! throw here, before any listener is
        // attached.
        productionCheckBox = findViewById<RadioButton>(R.id.production)!!
        stagingCheckBox = findViewById<RadioButton>(R.id.staging)!!
        localCheckBox = findViewById<RadioButton>(R.id.local)!!
        saveConfiguration = findViewById<Button>(R.id.save_configuration_button)!!
        showIntercomLauncher = findViewById<SwitchCompat>(R.id.show_intercom_launcher_button)!!
        stagingExceptionTokenEditText = findViewById<EditText>(R.id.stagingToken)!!

        saveConfiguration.setOnClickListener(
            SaveConfigurationClickListener(this),
        )

        showIntercomLauncher.setOnCheckedChangeListener(ShowIntercomLauncherListener)

        // Anything unrecognized, including no stored value, shows production as selected.
        when (devSettingsSharedPreferences.getString("server_config_override", null)) {
            "production" -> productionCheckBox.isChecked = true
            "staging" -> stagingCheckBox.isChecked = true
            "local" -> localCheckBox.isChecked = true
            else -> productionCheckBox.isChecked = true
        }

        stagingExceptionTokenEditText.setText(devSettingsSharedPreferences.getString("staging_exception_header_token", null) ?: "")
    }

    @Suppress("unused")
    fun onServerConfigChanged(view: View) {
        // Any view that is not a checked RadioButton is ignored, so unchecking never writes a
        // value.
        if (view is RadioButton) {
            if (view.isChecked) {
                val config = when (view.id) {
                    R.id.production -> "production"
                    R.id.staging -> "staging"
                    R.id.local -> "local"
                    else -> throw IllegalArgumentException("unreachable")
                }

                devSettingsSharedPreferences.edit { putString("server_config_override", config) }

                // Only the staging choice leaves the token field editable.
                stagingExceptionTokenEditText.isEnabled = view.id == R.id.staging
            }
        }
    }
}
