/*
 * Builds the two composables of the concourse screen: a Material 2 top bar with a back arrow, and
 * a centred column of two full-width recording buttons. Both only raise callbacks, so the caller
 * decides what going back and starting a recording do.
 */
package com.rennonix.concourse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

/** The top bar of [ConcourseFragment]: the app name and a back arrow. */
@Composable
internal fun ConcourseTopAppBar(onBackClicked: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.app_name)) },
        navigationIcon = {
            IconButton(onClick = onBackClicked) {
                // Icons.Filled.ArrowBack is deprecated in favour of the auto-mirrored arrow; the
                // suppression silences that warning for this use.
                @Suppress("DEPRECATION")
                Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.legacy_back))
            }
        },
    )
}

/**
 * The body of [ConcourseFragment]: starts a screen recording without or with audio
 * (onStartRecording gets withAudio).
 */
@Composable
internal fun ConcourseFragmentUi(onStartRecording: (withAudio: Boolean) -> Unit) {
    // Centres the buttons vertically with 12 dp between them, spanning the width inside 24 dp of
    // padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Passes false, for a recording without audio.
        Button(onClick = { onStartRecording(false) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.legacy_record_screen))
        }
        // Passes true, for a recording with audio.
        OutlinedButton(onClick = { onStartRecording(true) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.legacy_record_screen_with_audio))
        }
    }
}
