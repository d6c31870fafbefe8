/*
 * Packs encoded video or audio frames, each with a microsecond timestamp, into bytes that can be
 * written out.
 */
package com.rennonix.recorder

import java.nio.ByteBuffer

interface TsMuxer {
    fun packVideo(buffer: ByteBuffer, timestampUs: Long): ByteBuffer
    fun packAudio(buffer: ByteBuffer, timestampUs: Long): ByteBuffer
    fun destroy()
}
