package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.recording.ui.RecordingDeckNavigation
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingType

/**
 * Binds navController so callers pass only the recording type and reply info.
 */
fun RecordingReplyReference(navController: NavHostController): (RecordingType, RecordingReplyInfo) -> Unit {
    return { type, info ->
        RecordingDeckNavigation.navigateToRecording(navController, type, info)
    }
}
