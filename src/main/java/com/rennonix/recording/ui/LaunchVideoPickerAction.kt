/*
 * Builds a click action that first applies StateReducer.pickerState, which clears the file upload
 * confirmation flag, and then launches the video picker.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun LaunchVideoPickerAction(
    viewModel: RecordingDeckViewModel,
    launchVideoPicker: () -> Unit,
): () -> Unit =
    {
        viewModel.setRecordingState(StateReducer.pickerState)
        launchVideoPicker.invoke()
    }
