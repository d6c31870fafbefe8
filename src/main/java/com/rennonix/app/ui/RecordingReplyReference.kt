package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.recording.ui.navigateToRecording

/**
 * Binds navController so callers pass only the recording source and reply info.
 */
fun RecordingReplyReference(navController: NavHostController): (RecordingSource, RecordingReplyInfo) -> Unit {
    return { type, info ->
        navController.navigateToRecording(type, info)
    }
}
