/*
 * Runs set-summary post-record actions by writing the action's summary into the given video's
 * metadata through the repository.
 */
package com.rennonix.nortevia.data

import app.recording.actions.ActionExecutor
import app.recording.actions.SetSummaryPostRecordAction
import app.recording.postrecord.PostRecordAction
import com.rennonix.videos.metadata.data.VideoMetadataRepository

class VideoMetadataActionApplier(
    private val videosMetadataRepository: VideoMetadataRepository
) : ActionExecutor<SetSummaryPostRecordAction> {
    /**
     * The cast throws ClassCastException for any other action type. The method returns true
     * whenever the update finishes without throwing.
     */
    override suspend fun execute(action: PostRecordAction, videoId: String): Boolean {
        (action as SetSummaryPostRecordAction)
        videosMetadataRepository.updateSummary(videoId, action.summary)
        return true
    }
}
