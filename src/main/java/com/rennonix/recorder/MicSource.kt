/*
 * Captures mono 16-bit PCM at 44100 Hz from the camcorder audio source and reports how much audio
 * has been read. isReady must return true before start, read or stop, because audioRecord is
 * assigned only on success. read turns the byte count into samples and returns the running total
 * as microseconds, and stop ends capture and releases the record.
 */
package com.rennonix.recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.nio.ByteBuffer
import timber.log.Timber

class MicSource : AudioSource {
    private lateinit var audioRecord: AudioRecord
    private var totalSamples = 0L

    override fun isReady(): Boolean {
        Timber.i("MicSource, action: initialize, state: attempt")
        // Every call builds a new AudioRecord, using the minimum buffer size reported for 44100 Hz
        // mono 16-bit PCM.
        @SuppressLint("MissingPermission")
        val audioRecord =
            AudioRecord(
                MediaRecorder.AudioSource.CAMCORDER,
                44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioRecord.getMinBufferSize(
                    44100,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
            )

        // A record that is not in the stopped recording state is taken as held elsewhere. The
        // state check runs only when this one passes.
        val audioRecordInitialized = audioRecord.recordingState == AudioRecord.RECORDSTATE_STOPPED
        val stateInitialized =
            if (audioRecordInitialized) {
                audioRecord.state != AudioRecord.STATE_UNINITIALIZED
            } else {
                false
            }

        // Either failure releases the new record and yields null, which leaves audioRecord
        // unassigned.
        val initialized =
            when {
                !audioRecordInitialized -> {
                    try {
                        audioRecord.release()
                    } catch (e: Exception) {
                        Timber.e(e, "Exception while releasing audio record.")
                    }
                    Timber.w("Check if other app is already using mic")
                    null
                }

                !stateInitialized -> {
                    try {
                        audioRecord.release()
                    } catch (e: Exception) {
                        Timber.e(e, "Exception while releasing audio record.")
                    }
                    Timber.w("Check audio sample_rate or channel count")
                    null
                }

                else -> audioRecord
            }
        return if (initialized == null) {
            Timber.i("MicSource, action: initialize, state: failure")
            false
        } else {
            Timber.i("MicSource, action: initialize, state: success")
            this.audioRecord = initialized
            true
        }
    }

    /**
     * Returns the total time captured, not the length of this read. Mono 16-bit audio is 2 bytes
     * per sample, so 4410 bytes give 2205 samples, and a total of 2205 gives 2205 * 1_000_000 /
     * 44100 = 50_000 µs.
     */
    override fun read(buffer: ByteBuffer): Long {
        val outSamples =
            audioRecord.read(buffer, buffer.limit()) / 2L
        totalSamples += outSamples
        return totalSamples * 1_000_000 / 44100
    }

    override fun start() {
        audioRecord.startRecording()
    }

    /**
     * Release errors are logged and swallowed, so stop does not throw for them.
     */
    override fun stop() {
        audioRecord.stop()
        try {
            audioRecord.release()
        } catch (e: Exception) {
            Timber.e(e, "Exception while releasing audio record.")
        }
    }
}
