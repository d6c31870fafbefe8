/*
 * Provides a generic labelled switch row and the analytics-to-screen switch that is built on it.
 * The row keeps its own checked state and forwards each change to a callback.
 * AnalyticsToScreenSwitch reads the stored preference as the starting value and passes
 * AnalyticsToScreenSaver as the callback, so toggling writes the same key back.
 */
package com.rennonix.dev.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.dev.DevSettingsStore

@Composable
fun SettingSwitch(
        initialValue: Boolean,
        onSettingChanged: (Boolean) -> Unit,
        @StringRes text: Int
) {
    // remember has no key, so a later change to initialValue does not reset the switch; it starts
    // again from initialValue only when the row re-enters composition.
    val checkedState = remember { mutableStateOf(initialValue) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(text), style = LocalLoomTypography.current.mBold)
            Switch(
                    checked = checkedState.value,
                    onCheckedChange = {
                        checkedState.value = it
                        onSettingChanged(it)
                    }
            )
        }
    }
}

/**
 * The analytics-on-screen switch of the dev settings page.
 */
@Composable
fun AnalyticsToScreenSwitch() {
    val prefs = DevSettingsStore.devSettingsSharedPreferences
    // The key must match the one AnalyticsToScreenSaver writes; a value never written reads as
    // false.
    val analyticsToScreen = prefs.getBoolean("analytics_to_screen", false)
    SettingSwitch(analyticsToScreen, AnalyticsToScreenSaver, R.string.show_analytics_on_screen)
}
