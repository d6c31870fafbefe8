/*
 * Renders a column of two recording switches, each backed by a saveable Boolean state that starts
 * as true. The floating-controls state lives in RecordingSettingsScreen, is loaded from default
 * shared preferences and handed to floatingRecordingControlsSetting, whose toggle logs an
 * analytics event and writes the same key back. The countdown switch keeps its own state, loads it
 * from CountdownPreferences and saves changes in a coroutine. Both switches set the state before
 * persisting, so the UI updates without waiting for storage.
 */
package com.rennonix.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.preferences.CountdownPreferences
import com.rennonix.preferences.UserPreferences
import analytics.LocalAnalyticsLogger
import kotlinx.coroutines.launch

@Composable
internal fun floatingRecordingControlsSetting(
    checkedState: MutableState<Boolean>,
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    val context = LocalContext.current
    SwitchPreference(
        title = R.string.floating_recording_controls_title,
        checked = checkedState.value,
        onPreferenceChanged = {
            checkedState.value = it
            analyticsLogger.log(
                RecordingSettingToggledEvent(
                    "floating_recording_controls_visibility",
                    it.toString(),
                ),
            )
            PreferenceManager.getDefaultSharedPreferences(context).edit {
                // This key must match the one read in RecordingSettingsScreen, or the saved choice
                // is not restored on the next load.
                putBoolean("floating_recording_controls_visibility", it)
            }
        },
    )
}

@Composable
fun RecordingSettingsScreen(
    userPreferences: UserPreferences,
) {
    val context = LocalContext.current
    // Holds true until the effect below reads storage, and rememberSaveable keeps the value across
    // configuration changes.
    val floatingRecordingControlsVisibilityState = rememberSaveable { mutableStateOf(true) }

    // Load the persisted value once on first composition.
    LaunchedEffect(key1 = Unit) {
        // A missing key also yields true, matching the initial state, so nothing flips on a first
        // visit.
        floatingRecordingControlsVisibilityState.value =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("floating_recording_controls_visibility", true)
    }

    Column(modifier = Modifier.background(LocalLoomColors.current.colorSlot13, RectangleShape)) {
        floatingRecordingControlsSetting(floatingRecordingControlsVisibilityState)
        ShowRecordingCountdownSetting(userPreferences)
    }
}

@Composable
internal fun ShowRecordingCountdownSetting(
    preference: CountdownPreferences,
) {
    val analyticsLogger = LocalAnalyticsLogger.current
    // Shows true until the effect below replaces it with the stored value.
    val checkedState = rememberSaveable { mutableStateOf(true) }
    LaunchedEffect(key1 = Unit) {
        checkedState.value = preference.getShowRecordingCountdown()
    }
    // Scope tied to this composable's lifetime, so the save can run outside the click callback,
    // which is not a suspending lambda.
    val scope = rememberCoroutineScope()
    SwitchPreference(
        title = R.string.show_recording_countdown_title,
        summary = R.string.show_recording_countdown_summary,
        checked = checkedState.value,
        onPreferenceChanged = {
            checkedState.value = it
            analyticsLogger.log(RecordingSettingToggledEvent("show_recording_countdown", it.toString()))
            scope.launch { preference.setShowRecordingCountdown(it) }
        },
    )
}
