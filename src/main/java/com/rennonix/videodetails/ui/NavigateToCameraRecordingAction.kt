package com.rennonix.videodetails.ui

import com.rennonix.player.PlayerViewModel
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.recording.ui.RecordingReplyInfo

// Navigate to the recording deck
internal class NavigateToCameraRecordingAction(
    private val playerViewModel: PlayerViewModel,
    private val navigateToRecordingDeck: (RecordingSource, RecordingReplyInfo) -> Unit,
    private val videoDetailsViewModel: VideoDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Integer division truncates the milliseconds; for example, 12750 ms becomes 12. With no
        // player, the position is 0.
        val currentPositionInSeconds = ((playerViewModel.exoPlayer?.currentPosition ?: 0L) / 1000L).toInt()

        // Pauses playback before opening the deck, so the video stops at the timestamp being
        // replied to.
        playerViewModel.pauseIfPlaying()
        navigateToRecordingDeck(
            RecordingSource.CAMERA,
            RecordingReplyInfo(videoDetailsViewModel.videoId, timestampInSecs = currentPositionInSeconds)
        )
    }
}
