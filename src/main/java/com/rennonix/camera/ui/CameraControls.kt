/*
 * Shows one record button at the bottom centre of the screen, 32 dp above the edge, whose click
 * and label both depend on the view model's isRecording flag. A click while recording stops the
 * recording. Otherwise it starts one. Either outcome hands control back to the fragment to
 * relaunch the main activity.
 */
package com.rennonix.camera.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

/**
 * The camera screen's record button, over the viewfinder. Stopping leads back to the main screen's
 * videos; a recorder failure leads back to the main screen with an error dialog.
 */
@Composable
fun CameraControls(viewModel: CameraViewModel, fragment: CameraFragment) {
    // Starts from a default CameraViewState, so the first frame shows the start label before the
    // flow emits. isRecording stays true from INITIALIZING through STOPPING, so a second tap
    // during start-up stops the recording rather than starting another.
    val state by viewModel.stateFlow.collectAsState(CameraViewState())
    Box(modifier = Modifier.fillMaxSize().padding(bottom = 32.dp), contentAlignment = Alignment.BottomCenter) {
        Button(
            onClick = {
                if (state.isRecording) {
                    // The callback runs only after the recorder has gone idle, so the main screen
                    // opens on the videos without an error dialog.
                    viewModel.stopRecording {
                        fragment.relaunchMainActivity(showErrorDialog = false, navigateToLooms = true)
                    }
                } else {
                    // This lambda is the failure callback: it runs only if the recorder fails, and
                    // it returns to the main screen with the error dialog and without navigating
                    // to the videos.
                    viewModel.startRecording {
                        fragment.relaunchMainActivity(showErrorDialog = true, navigateToLooms = false)
                    }
                }
            },
        ) {
            Text(
                stringResource(
                    if (state.isRecording) {
                        R.string.stop_recording_button_content_description
                    } else {
                        R.string.start_recording_button_content_description
                    },
                ),
            )
        }
    }
}
