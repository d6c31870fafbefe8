/*
 * Builds a developer settings screen in Compose that shows build details, lets the user pick a
 * server environment with an optional staging token, and toggles on-screen analytics. The chosen
 * environment and token live in two MutableState values created in ServerConfigSection. The radio
 * buttons, the token field and the restart button all read or write those same values. A
 * LaunchedEffect fills them from DevSettingsStore after the first composition. Nothing is
 * persisted until Restart writes both values to the dev settings SharedPreferences and restarts
 * the process through ProcessPhoenix.
 */
package com.rennonix.dev.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import com.jakewharton.processphoenix.ProcessPhoenix
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.android.R
import app.config.AppInfo
import com.rennonix.dev.DevSettingsStore
import com.rennonix.dev.DevFlagList

class AppDevSettingsActivity : AppCompatActivity() {

    /**
     * id is the string written under "server_config_override" and matched again on restore, so
     * renaming an id makes stored choices fall back to PRODUCTION; resId supplies the radio button
     * label.
     */
    enum class Environment(val id: String, @StringRes val resId: Int) {
        PRODUCTION("production", R.string.production),
        STAGING("staging", R.string.staging),
        LOCAL("local", R.string.local)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies are resolved once in onCreate, outside the setContent lambda, so
        // recomposition does not repeat the lookup.
        val dependencies = ComposeUtils.dependencies<DevSettingsHost>(this)
        val appInfo = dependencies.appInfo

        setContent {
            val coroutineScope = rememberCoroutineScope()
            val repository = remember { dependencies.featureFlagRepository }
            val featureFlags by repository.getFeatureFlags().collectAsState(initial = emptyMap())
            ThemedContainer {
                Column {
                    AppInfoSection(appInfo)
                    ServerConfigSection()
                    AnalyticsSection()
                }
            }
        }
    }

    @Composable
    private fun AppInfoSection(appInfo: AppInfo) {
        Column {
            Text(text = stringResource(R.string.build_info), style = LocalLoomTypography.current.xxsMedium)
            Row {
                Text(text = "Application id: ")
                Text(text = appInfo.applicationId)
            }
            Row {
                Text(text = "Version Name: ")
                Text(text = appInfo.versionName)
            }
            Row {
                Text(text = "Version Code: ")
                Text(text = appInfo.versionCode.toString())
            }
            Row {
                Text(text = "Build Type: ")
                Text(text = appInfo.buildType)
            }
            Row {
                Text(text = "debug: ")
                Text(text = appInfo.debug.toString())
            }
            Row {
                Text(text = "internal: ")
                Text(text = DevFlagList.isInternal.toString())
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun ServerConfigSection() {
        // These start as PRODUCTION and an empty token, so the first frame shows production until
        // the LaunchedEffect below replaces them with the stored values.
        val environment = remember { mutableStateOf(Environment.PRODUCTION) }
        val stagingToken = remember { mutableStateOf("") }

        // Keyed on Unit, this runs once when the section enters composition and not on later
        // recompositions, so user edits are not overwritten.
        LaunchedEffect(Unit) {
            // Pre-select previously selected option and restore previous input.
            val currentEnvironment = DevSettingsStore.serverConfigOverride
            val currentStagingToken = DevSettingsStore.stagingExceptionHeaderToken
            // A stored value matching no id falls back to PRODUCTION, for example "qa" selects
            // PRODUCTION.
            environment.value = Environment.values().firstOrNull { it.id == currentEnvironment }
                ?: Environment.PRODUCTION
            stagingToken.value = currentStagingToken
        }

        Column {
            Text(text = stringResource(R.string.server_configuration), style = LocalLoomTypography.current.xxsMedium)
            EnvironmentRadioButton(Environment.PRODUCTION, environment)
            EnvironmentRadioButton(
                Environment.STAGING,
                environment,
                modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("STAGING_RADIO_BUTTON")
            )

            // The token field is shown only while STAGING is selected, but stagingToken keeps its
            // text when another environment is picked and Restart still saves it.
            if (environment.value == Environment.STAGING) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(text = stringResource(R.string.staging_token_header), style = LocalLoomTypography.current.xxsMedium)
                    TextField(
                        value = stagingToken.value,
                        onValueChange = { stagingToken.value = it },
                        modifier = Modifier.semantics { testTagsAsResourceId = true }.testTag("STAGING_TOKEN_TEXT_FIELD"))
                }
            }

            EnvironmentRadioButton(Environment.LOCAL, environment)
            // Restart is passed the current state values, so it always saves what the screen shows
            // at the moment it is clicked.
            RestartButton(environment.value, stagingToken.value)
        }
    }

    @Composable
    private fun AnalyticsSection() {
        // The initial value is read from preferences on every recomposition, but ToggleSetting
        // keeps only the first value it remembered.
        ToggleSetting(
            DevSettingsStore.devSettingsSharedPreferences.getBoolean("analytics_to_screen", false),
            DevSettingsStore::setAnalyticsToScreen,
            R.string.show_analytics_on_screen
        )
    }

    @Composable
    fun ToggleSetting(initialValue: Boolean, onSettingChanged: (Boolean) -> Unit, text: Int) {
        // remember has no key, so a later change to initialValue does not reset the switch, and
        // the switch state stays local to this composable.
        var checkedState by remember { mutableStateOf(initialValue) }
        Column {
            Row {
                Switch(
                    checked = checkedState,
                    onCheckedChange = {
                        checkedState = it
                        onSettingChanged(it)
                    })
                Text(text = stringResource(text), style = LocalLoomTypography.current.xxsMedium)
            }
        }
    }

    @Composable
    fun RestartButton(environment: Environment, stagingToken: String) {
        val context = LocalContext.current
        Button(onClick = {
            DevSettingsStore.devSettingsSharedPreferences.edit(commit = true) {
                putString("staging_exception_header_token", stagingToken)
            }
            DevSettingsStore.devSettingsSharedPreferences.edit(commit = true) {
                putString("server_config_override", environment.id)
            }
            ProcessPhoenix.triggerRebirth(context)
        }, modifier = Modifier
            .fillMaxWidth()
            .size(40.dp),
            shape = RoundedCornerShape(6)) {
            Text(text = "Restart")
        }
    }

    @Composable
    fun EnvironmentRadioButton(
        environment: Environment,
        envState: MutableState<Environment>,
        modifier: Modifier = Modifier,
    ) {
        Row {
            // Every radio button shares one envState, so clicking one selects it and deselects the
            // others, and the change also shows or hides the staging token field in
            // ServerConfigSection.
            RadioButton(
                selected = envState.value == environment,
                onClick = { envState.value = environment },
                modifier = modifier)
            Text(text = stringResource(environment.resId))
        }
    }

}
