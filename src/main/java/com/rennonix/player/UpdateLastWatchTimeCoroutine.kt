/*
 * Saves the last watch position for videoId, sending 0 when less than 5 seconds of the video
 * remain.
 */
package com.rennonix.player

import java.util.concurrent.CancellationException

suspend fun PlayerViewModel.updateLastWatchTime(timestampInSecs: Int?) {
    // Remaining time in ms, or null when there is no player. Example: duration 60000 and position
    // 57000 give 3000, which is under 5000, so 0 is stored.
    val videoDuration = exoPlayer?.let { it.duration - it.currentPosition }

    // Set watch to 0 if the user has finished the video
    val watchTimestamp = when {
        videoDuration == null -> timestampInSecs
        videoDuration < 5000L -> 0
        else -> timestampInSecs
    }
    try {
        videosMetadataRepository.updateLastWatchTime(videoId, watchTimestamp)
    } catch (e: CancellationException) {
        throw e
    }
}
