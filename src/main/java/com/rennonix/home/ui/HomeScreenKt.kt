/*
 * Draws the home screen's top bar with the greeting as its title and one settings icon button that
 * calls back when tapped.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LoomTopAppBar

@Composable
fun HomeHeader(modifier: Modifier, onSettingsTapped: () -> Unit, greetingMessage: String) {
    // The modifier and greeting go to LoomTopAppBar as given, and the trailing lambda supplies the
    // bar's action content.
    LoomTopAppBar(modifier, greetingMessage) {
        // The button is fixed at 24 dp, marked as a heading through SemanticsLambda, and tagged
        // SETTINGS_BUTTON so tests can find it.
        IconButton(
            onClick = onSettingsTapped,
            modifier = Modifier.size(24.dp)
                .semantics(mergeDescendants = false, properties = SemanticsLambda)
                .testTag("SETTINGS_BUTTON")
        ) {
            Icon(Icons.Default.Settings, contentDescription = null)
        }
    }
}
