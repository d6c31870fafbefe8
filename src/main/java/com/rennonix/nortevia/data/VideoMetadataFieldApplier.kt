/*
 * Runs set-title post-record actions by writing the action's title into the given video's metadata
 * through the repository.
 */
package com.rennonix.nortevia.data

import app.recording.actions.ActionExecutor
import app.recording.actions.SetTitlePostRecordAction
import app.recording.postrecord.PostRecordAction
import com.rennonix.videos.metadata.data.VideoMetadataRepository

class VideoMetadataFieldApplier(
    private val videosMetadataRepository: VideoMetadataRepository
) : ActionExecutor<SetTitlePostRecordAction> {
    /**
     * The cast throws ClassCastException for any other action. The method returns true whenever
     * updateTitleRecord finishes without throwing.
     */
    override suspend fun execute(action: PostRecordAction, videoId: String): Boolean {
        (action as SetTitlePostRecordAction)
        videosMetadataRepository.updateTitleRecord(videoId, action.title)
        return true
    }
}
