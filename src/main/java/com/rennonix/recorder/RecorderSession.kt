package com.rennonix.recorder

import android.media.MediaCodec
import java.nio.ByteBuffer

internal class RecorderSession {
  /**
   * All fields start null and are set by callers as the session progresses.
   */
  var state: RecordingState? = null
  var buffer: ByteBuffer? = null
  var chunks: ArrayList<MediaCodec.BufferInfo>? = null

  enum class RecordingState {
    INITIALIZED,
    STARTED,
    STOPPED,
  }
}
