/*
 * Reads the player's position in whole seconds, pauses playback, then opens the recording deck for
 * an audio reply tied to this video and that timestamp.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource

private class AudioRecordingNavigation(
    private val playerViewModel: PlayerViewModel,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo) -> Unit,
    private val videoDetailsViewModel: VideoDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Integer division truncates, so 61,500 ms gives 61; with no player the position falls
        // back to 0.
        val timestamp = ((playerViewModel.exoPlayer?.currentPosition ?: 0L) / 1000).toInt()
        playerViewModel.pauseIfPlaying()
        navigateToRecordingDeck(
            RecordingSource.AUDIO,
            RecordingReplyInfo(
                video = videoDetailsViewModel.videoId,
                timestampInSecs = timestamp
            )
        )
    }
}
