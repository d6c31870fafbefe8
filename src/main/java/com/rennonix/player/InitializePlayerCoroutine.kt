/*
 * Builds a media source from the cached file if there is one, or else from the streaming video,
 * and records the format and origin in telemetry. It then sets up the existing player's audio,
 * speed and start position, prepares the player, and resumes playback if the snapshot was playing.
 */
package com.rennonix.player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import okhttp3.HttpUrl.Companion.toHttpUrl

internal suspend fun PlayerViewModel.initializePlayerCoroutine() {
  // Returns early once a run has finished, because started is set only after the media source is
  // attached.
  if (started) return
  val mediaSource = if (cachedFile != null) {

    // Only the text after the last dot is checked, and a name with no dot gives an empty extension
    // and "unknown".
    telemetry.screenName = if (cachedFile!!.name
        .substringAfterLast('.', "")
        .endsWith("mp4")
    ) {
      "mp4"
    } else {
      "unknown"
    }

    telemetry.isDownloaded = true


    mediaSourceFactory.loadFromFile(
      file = cachedFile!!,
      url = pendingStreamUrl,
      metadata = mediaMetadata,
    )
  } else {

    // With neither a cached file nor a streaming video, it returns and leaves the player and
    // started untouched.
    val videoSource = streamingVideo ?: return

    // Matching on the path ignores queries: for example, /v/a.m3u8?t=1 gives /v/a.m3u8, which is
    // "hls".
    val encodedPath = videoSource.url.toHttpUrl().encodedPath

    telemetry.screenName =
      when {
        encodedPath.endsWith("m3u8") ->
          "hls"

        encodedPath.endsWith("mp4") ->
          "mp4"

        encodedPath.endsWith("mpd") ->
          "mpd"

        else -> "unknown"
      }

    telemetry.isDownloaded = false

    mediaSourceFactory.loadFromUrl(
      id =
        videoId,
      streamingUrl =
        videoSource.url,
      transcriptUrl =
        pendingStreamUrl,
      metadata =
        mediaMetadata,
    )
  }

  playbackJob =
    playerNotificationManagerFactory.create()

  val player =
    exoPlayer ?: error("player is null")

  val audioAttributes = AudioAttributes.Builder()
    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
    .setUsage(C.USAGE_MEDIA)
    .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
    .build()

  exoPlayer?.setAudioAttributes(audioAttributes, false)

  player.playbackParameters =
    PlaybackParameters(
      playerSnapshot.playbackSpeed
    )

  val duration =
    playerSnapshot.currentPosition

  // A saved position of 0 uses the default start; any other value starts playback at that
  // millisecond offset.
  if (duration == 0L) {
    player.setMediaSource(mediaSource)
  } else {
    player.setMediaSource(
      mediaSource,
      duration,
    )
  }

  started = true

  player.prepare()

  if (playerSnapshot.playing) {
    resumePlayback()
  }

  updateState(
    PlayerReadyStateReducer
  )
}
