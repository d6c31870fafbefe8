package com.rennonix.player.internal

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.PositionInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks segments of video played during a playback session.
 * The tracked segments are reported to the videos metadata repository.
 */
internal class PlayerSegmentTracker(
  internal val videoId: String,
  internal val videosMetadataRepository: VideoMetadataRepository,
) : AnalyticsListener {

    /**
     * Reports run on IO, so player callbacks never wait on them.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One random ID per tracker instance groups all its segments.
     */
    internal val sessionId: String = UUID.randomUUID().toString()
    internal var playbackSpeed: Double = 1.0
    /**
     * Null while no segment is open; set on play, cleared on flush.
     */
    internal var pendingStartSecs: Int? = null

    override fun onPositionDiscontinuity(
      eventTime: EventTime,
      oldPosition: PositionInfo,
      newPosition: PositionInfo,
      reason: Int,
    ) {
        // Only seeks close a segment; if one was open, a new one is opened at the seek target.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            val wasOpen = pendingStartSecs != null
            // Integer division truncates: 65999 ms becomes 65 s.
            val endSecs = (oldPosition.positionMs / 1000).toInt()
            flushSegment(endTimeInSecs = endSecs)
            if (wasOpen) {
                pendingStartSecs = (newPosition.positionMs / 1000).toInt()
            }
        }
    }

    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
      val positionSecs =
        (eventTime.currentPlaybackPositionMs / 1000).toInt()
        if (isPlaying) {
            // Started playing — record the start position
            pendingStartSecs = positionSecs
        } else {
            // Paused — flush the segment
            flushSegment(endTimeInSecs = positionSecs)
        }
    }

    override fun onPlaybackParametersChanged(
      eventTime: EventTime,
      playbackParameters: PlaybackParameters,
    ) {
      playbackSpeed = playbackParameters
        .speed.toDouble()
    }

    internal fun flushSegment(endTimeInSecs: Int) {
      val start =
        pendingStartSecs ?: return
        // Cleared before the length check, so a dropped segment is never reused.
        pendingStartSecs = null

        // Example: start 10, end 25 gives 15 s; seeking backwards makes this negative, and it is
        // dropped too.
        val duration = endTimeInSecs - start
        if (duration <= 0) return // ignore zero-length segments

        val startSnapshot =
          start

        scope.launch {
            logSegmentPlayedCoroutine(
              startTimeInSecs = startSnapshot,
              endTimeInSecs = endTimeInSecs,
            )
        }
    }
}
