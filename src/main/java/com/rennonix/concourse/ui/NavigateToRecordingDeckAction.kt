/*
 * A zero-argument action that opens the recording deck with neither a preset source nor a reply
 * target, both passed as null.
 */
package com.rennonix.concourse.ui

import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource

class NavigateToRecordingDeckAction(
    private val navigateToRecordingDeck: (recordingSource: RecordingSource?, replyInfo: RecordingReplyInfo?) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        navigateToRecordingDeck(null, null)
    }
}
