/*
 * Forwards a recording source and optional reply info to navigateToRecording on the held
 * controller, passing a null replyInfo through unchanged.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.recording.ui.navigateToRecording

class RecordingReplyNavFunction(
    private val receiver: NavHostController,
) : (RecordingSource, RecordingReplyInfo?) -> Unit {

    override fun invoke(source: RecordingSource, replyInfo: RecordingReplyInfo?) {
        receiver.navigateToRecording(source, replyInfo)
    }
}
