/*
 * Serializable summary of a video, its owner, thumbnails, view and engagement counts, duration and
 * watch position.
 */
package com.rennonix.videos.metadata.data

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * createdAt needs InstantSerializer, and isOnWatchLater defaults to false when a payload omits it.
 */
@Serializable
internal data class VideoPreview(
  val id: String,
  val title: String,
  @Serializable(with = InstantSerializer::class) val createdAt: Instant,
  val complete: Boolean,
  val owner: VideoOwner,
  val thumbnails: Thumbnails,
  val knownUserViews: List<KnownUserView>,
  val commentCount: Int,
  val reactionCount: Int,
  val totalViews: Int,
  val durationInSecs: Int,
  val lastWatchTimeInSecs: Int?,
  val isOnWatchLater: Boolean = false,
)
