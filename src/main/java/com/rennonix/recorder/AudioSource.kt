/*
 * Audio producer interface; AacEncoder uses read's Long as the presentation time.
 */
package com.rennonix.recorder

import java.nio.ByteBuffer

interface AudioSource {

  fun read(buffer: ByteBuffer): Long

  fun isReady(): Boolean

  fun start()

  fun stop()
}
