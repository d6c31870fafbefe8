/*
 * Receives encoded video and audio buffers for writing, supports pause and resume, and reports
 * finished segments to a SegmentCutter.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import java.nio.ByteBuffer

interface PausableMuxer {
    fun writeVideo(buffer: ByteBuffer, info: MediaCodec.BufferInfo)
    fun writeAudio(buffer: ByteBuffer, info: MediaCodec.BufferInfo)
    fun pause()
    fun resume()
    fun stop()
    fun setListener(listener: SegmentCutter)
}
