/*
 * Lists feature flags under a header whose button calls the caller's refresh callback; each flag
 * row shows its name and its value as text, in the map's iteration order.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalTypography
import com.rennonix.featureflags.FeatureFlag

@Composable
fun FeatureFlagsScreen(
    featureFlags: Map<String, FeatureFlag>,
    refreshFlags: () -> Unit,
) {
    // Weighting the title makes it take the leftover width, which pushes the button and label to
    // the row's end.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "Feature Flags",
            modifier = Modifier.weight(1f),
            style = LocalTypography.current.mBold,
        )
        IconButton(onClick = refreshFlags, modifier = Modifier.padding(16.dp)) {
            syncIcon()
        }
        Text(" Cache")
    }
    featureFlags.values.forEach {
        Row {
            Text(it.name)
            // The weighted column right-aligns each value at the row's end, whatever the length of
            // the name.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) { Text(it.value.toString()) }
        }
    }
}
