/*
 * Shows a small test screen in the app theme, dark or light according to the context's night mode.
 * The screen has two sample texts in Material type roles and a button that closes the hosting
 * activity. The texts are fixed strings, not resources.
 */
package com.rennonix.dev

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.rennonix.commonui.LoomTheme

/**
 * The in-app Compose playground: the app theme's text styles and a button, with a way back out of
 * the hosting activity.
 */
@Composable
fun ComposeInAppPlaygroundLambda(fragment: Fragment) {
    // The context overload reads night mode from the current configuration, not from
    // isSystemInDarkTheme().
    LoomTheme(LocalContext.current) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Compose playground", style = MaterialTheme.typography.headlineSmall)
                Text("Body text in the app theme.", style = MaterialTheme.typography.bodyMedium)
                // activity is null when the fragment is detached, and then the click does nothing;
                // otherwise finish() closes the whole activity, not only this fragment.
                Button(onClick = { fragment.activity?.finish() }) {
                    Text("Close")
                }
            }
        }
    }
}
