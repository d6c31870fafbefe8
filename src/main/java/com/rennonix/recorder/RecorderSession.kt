package com.rennonix.recorder

import java.nio.ByteBuffer

internal class RecorderSession {
  /**
   * Every field is set by the caller before use; state starts null.
   */
  var state: RecordingState? = null
  lateinit var buffer: ByteBuffer
  lateinit var chunks: ArrayList<AudioSource>

  enum class RecordingState {
    INITIALIZED,
    STARTED,
    STOPPED,
  }
}
