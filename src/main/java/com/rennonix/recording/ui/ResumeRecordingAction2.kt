/*
 * Builds a callback that passes ResetRecordingState to setRecordingState and then invokes
 * resumeRecording.
 */
package com.rennonix.recording.ui

@Suppress("ktlint:standard:property-naming")
internal fun ResumeRecordingAction2(
    viewModel: RecordingDeckViewModel,
    resumeRecording: () -> Unit,
): () -> Unit =
    {
        viewModel.setRecordingState(ResetRecordingState)
        resumeRecording.invoke()
    }
