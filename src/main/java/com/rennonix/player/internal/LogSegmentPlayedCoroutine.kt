package com.rennonix.player.internal

/**
 * Speed is read when this runs, so it may be newer.
 */
internal suspend fun PlayerSegmentTracker.logSegmentPlayedCoroutine(
  startTimeInSecs: Int,
  endTimeInSecs: Int,
) = videosMetadataRepository.logSegment(
  videoId = videoId,
  startTimeInSecs = startTimeInSecs,
  endTimeInSecs = endTimeInSecs,
  playbackSpeed = playbackSpeed,
  sessionId = sessionId,
)
