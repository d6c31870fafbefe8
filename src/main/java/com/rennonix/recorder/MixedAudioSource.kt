/*
 * Mixes microphone audio and system playback audio into one 16-bit PCM stream. isReady acquires
 * the two sources in order and stores them in `mixState.chunks`. It must succeed before start,
 * because SystemAudioSource only holds a record after its own isReady. read fills the caller's
 * buffer from the microphone, then adds the system samples into it with clamping. read and stop
 * both lock `mixState`, so once stop has cleared the sources, reads return 0.
 */
package com.rennonix.recorder

import android.media.projection.MediaProjection
import java.nio.ByteBuffer

class MixedAudioSource(mediaProjection: MediaProjection) : AudioSource {

    /**
     * Holds the run state, the ordered list of sources, and a 2048-byte scratch buffer that grows
     * when needed.
     */
    private val mixState = RecorderSession().apply {
        this.chunks = ArrayList()
        this.state = RecorderSession.RecordingState.INITIALIZED
        this.buffer = ByteBuffer.allocateDirect(2048)
    }

    private val microphoneSource = MicSource()
    private val systemAudioSource = SystemAudioSource(mediaProjection)

    override fun isReady(): Boolean {
        // If the microphone is not ready, this returns false without trying system audio.
        val isMicSourceReady = microphoneSource.isReady().also {
            if (!it) return false
            mixState.chunks.add(microphoneSource)
        }
        val isSystemAudioSourceReady = systemAudioSource.isReady().also {
            // The mic's record is already held, so it is released before giving up.
            if (!it) { microphoneSource.stop(); return false }
            mixState.chunks.add(systemAudioSource)
        }
        return isMicSourceReady && isSystemAudioSourceReady
    }

    override fun start() {
        microphoneSource.start()
        systemAudioSource.start()
        mixState.state = RecorderSession.RecordingState.STARTED
    }

    override fun read(buffer: ByteBuffer): Long {
        synchronized(mixState) {
            if (mixState.state != RecorderSession.RecordingState.STARTED) {
                return 0L
            }
            // Using the same byte order means getShort reads both buffers' samples the same way.
            mixState.buffer.order(buffer.order())
            val bufLen = buffer.capacity()
            // For example, a 4096-byte caller buffer replaces the 2048-byte scratch buffer. A
            // smaller caller buffer only sets the limit, so both sources are asked for the same
            // number of bytes.
            if (bufLen > mixState.buffer.capacity()) {
                mixState.buffer = ByteBuffer.allocateDirect(bufLen).order(buffer.order())
            } else {
                mixState.buffer.limit(bufLen)
            }
            var result = 0L
            // Index 0 is the microphone, which was added first in isReady. It writes straight into
            // the output buffer.
            mixState.chunks.forEachIndexed { index, source ->
                if (index == 0) {
                    result = source.read(buffer)
                } else {
                    result = source.read(mixState.buffer)
                    // Add 16-bit samples into the output buffer, clamped to the short range
                    val mixBuffer = mixState.buffer
                    // Samples are added pairwise and clamped. For example, 30000 + 10000 becomes
                    // 32767.
                    for (position in 0 until minOf(mixBuffer.remaining(), buffer.remaining()) step 2) {
                        val sample = mixBuffer.getShort(position)
                        buffer.putShort(
                            position,
                            (buffer.getShort(position) + sample).coerceIn(-32768, 32767).toShort()
                        )
                    }
                }
            }
            // This is the value from the last source read, the system audio source, which returns
            // its elapsed microseconds.
            return result
        }
    }

    override fun stop() {
        synchronized(mixState) {
            // Once the state is STOPPED, any read that follows returns 0 before touching the
            // sources.
            mixState.chunks.clear()
            mixState.state = RecorderSession.RecordingState.STOPPED
        }
        microphoneSource.stop()
        systemAudioSource.stop()
    }
}
