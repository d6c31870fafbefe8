/*
 * Saves one played segment's start and end seconds to the repository, together with the tracker's
 * video, session and playback speed.
 */
package com.rennonix.player.internal

internal suspend fun PlayerSegmentTracker.logSegmentPlayedCoroutine(
  startTimeInSecs: Int,
  endTimeInSecs: Int,
) = videosMetadataRepository.saveWatchProgress(
  videoId = videoId,
  position = startTimeInSecs,
  duration = endTimeInSecs,
  percentComplete = playbackSpeed,
  sessionId = sessionId,
)
