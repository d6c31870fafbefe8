/*
 * Logs a reaction event, posts the reaction for the view model's video at the given timestamp,
 * then makes one state update from the result: an emoji overlay when posting succeeded and the
 * alias maps to a label, otherwise a failure toast.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R
import com.rennonix.videodetails.VideoReactionEvent
import kotlinx.coroutines.CoroutineScope

class AddReactionCoroutine(
    private val viewModel: VideoDetailsViewModel,
    private val alias: String,
    private val timestampInMs: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsLogger.log(VideoReactionEvent(videoId = viewModel.videoId, reactionName = alias))
        val success = viewModel.reactionsRepository.postReaction(
            timestampInMs = timestampInMs,
            videoId = viewModel.videoId,
            alias = alias,
        )
        val emoji = viewModel.reactionEmojiMapper.getLabel(alias)
        viewModel.updateState {
            // Both conditions must hold, so a successful post whose alias has no label still shows
            // the failure toast.
            if (success && emoji != null) {
                copy(reactionOverlay = emoji)
            } else {
                copy(toastMessage = viewModel.resources.getString(R.string.failed_to_add_reaction))
            }
        }
    }
}
