/*
 * Wraps a RealLoomRecorder; AacEncoder reaches the audio source and muxer through it.
 */
package com.rennonix.recorder

class RecorderHolder(
  val recorder: RealLoomRecorder,
)
