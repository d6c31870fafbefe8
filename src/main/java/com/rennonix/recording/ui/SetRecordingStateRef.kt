/*
 * Returns a callback that applies StateReducer.pickerState, which clears the file upload
 * confirmation flag.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun SetRecordingStateRef(viewModel: RecordingDeckViewModel): () -> Unit =
    {
        viewModel.setRecordingState(StateReducer.pickerState)
    }
