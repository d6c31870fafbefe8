/*
 * Wraps a native MPEG-TS muxer reached through JNI. At construction, the streamTypes set picks one
 * of three init modes: H.264 with AAC, H.264 only, or AAC only. packVideo and packAudio check the
 * handle and stream type. They then pass the buffer's position and limit, plus a timestamp
 * converted to 90 kHz, to native code and return its buffer. destroy frees the native muxer once,
 * after which both pack methods throw IllegalStateException; finalize calls destroy too.
 */
package com.rennonix.recorder

import java.nio.ByteBuffer

class RealTsMuxer(val streamTypes: Set<StreamType>) : TsMuxer {

  /**
   * 0 means no native muxer, either never created or already destroyed.
   */
  private var nativeHandle: Long = 0

  companion object {
    init {
      // Runs when the class is initialised, so the library is loaded before init calls native
      // code.
      System.loadLibrary("client-recorder-library")
    }
  }

  private external fun initTsMuxerNative(): Long

  private external fun initH264OnlyTsMuxerNative(): Long

  private external fun initAacOnlyTsMuxerNative(): Long

  private external fun muxH264(
      nativeMediaMuxerHandle: Long,
      nalu: ByteBuffer,
      pos: Int,
      limit: Int,
      timeUs: Long
  ): ByteBuffer

  private external fun muxAac(
      nativeMediaMuxerHandle: Long,
      aac: ByteBuffer,
      pos: Int,
      limit: Int,
      timeUs: Long
  ): ByteBuffer

  private external fun destroyTsMuxerNative(nativeMediaMuxerHandle: Long)

  /**
   * An empty streamTypes leaves nativeHandle at 0, so every pack call fails its first check.
   */
  init {
    if (streamTypes.contains(StreamType.H264) && streamTypes.contains(StreamType.AAC)) {
      nativeHandle = initTsMuxerNative()
    } else if (streamTypes.contains(StreamType.H264)) {
      nativeHandle = initH264OnlyTsMuxerNative()
    } else if (streamTypes.contains(StreamType.AAC)) {
      nativeHandle = initAacOnlyTsMuxerNative()
    }
  }

  override fun packVideo(buffer: ByteBuffer, timeUs: Long): ByteBuffer {
    check(nativeHandle != 0L) { "TsMuxer has been destroyed" }
    check(streamTypes.contains(StreamType.H264)) {
      "Cannot muxing ${StreamType.H264} is not supported by this muxer"
    }
    // Converts microseconds to 90 kHz ticks: 1,000,000 µs gives 90,000. Multiplying first keeps
    // precision.
    return muxH264(
        nativeMediaMuxerHandle = nativeHandle,
        nalu = buffer,
        pos = buffer.position(),
        limit = buffer.limit(),
        timeUs = timeUs * 9 / 100
    )
  }

  override fun packAudio(buffer: ByteBuffer, timeUs: Long): ByteBuffer {
    check(nativeHandle != 0L) { "TsMuxer has been destroyed" }
    check(streamTypes.contains(StreamType.AAC)) {
      "Cannot muxing ${StreamType.AAC} is not supported by this muxer"
    }
    return muxAac(
        nativeMediaMuxerHandle = nativeHandle,
        aac = buffer,
        pos = buffer.position(),
        limit = buffer.limit(),
        timeUs = timeUs * 9 / 100
    )
  }

  override fun destroy() {
    // The zero check turns repeat calls, including the one from finalize, into no-ops.
    if (nativeHandle != 0L) {
      destroyTsMuxerNative(nativeHandle)
      nativeHandle = 0
    }
  }

  protected fun finalize() {
    destroy()
  }
}
