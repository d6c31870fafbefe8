/*
 * Captures audio that other apps play through MediaProjection playback capture, as 44.1 kHz mono
 * 16-bit PCM. isReady builds an AudioRecord that matches media, unknown and game usages. It keeps
 * the record only if the record is stopped and initialized, and otherwise releases it and returns
 * false. start, read and stop all rely on a successful isReady, because `audioRecord` is lateinit.
 * read returns the total audio captured so far, in microseconds.
 */
package com.rennonix.recorder

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.ByteBuffer
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.Q)
class SystemAudioSource(private val mediaProjection: MediaProjection) : AudioSource {

    private lateinit var audioRecord: AudioRecord

    /**
     * A running count of mono samples across all reads, used to derive the timestamp.
     */
    private var totalSamples = 0L

    override fun isReady(): Boolean {
        val SAMPLE_RATE = 44100 // 44.1 kHz
        val MONO = AudioFormat.CHANNEL_IN_MONO
        val PCM_16BIT = AudioFormat.ENCODING_PCM_16BIT

        Timber.i("SystemAudioSource, action: start, state: attempt")

        val playbackConfig = AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
            .addMatchingUsage(AudioAttributes.USAGE_GAME)
            .build()

        val builtRecord = AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(PCM_16BIT)
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(MONO)
                    .build()
            )
            .setAudioPlaybackCaptureConfig(playbackConfig)
            .build()

        val successfullyBuilt = builtRecord

        // A record that is not in the stopped state is released and treated as unavailable.
        val newAudioRecord = successfullyBuilt.takeIf { it.recordingState == AudioRecord.RECORDSTATE_STOPPED }
            ?: run {
                try {
                    successfullyBuilt.release()
                } catch (e: Exception) {
                    Timber.e(e, "Exception while releasing audio record.")
                }
                Timber.w("Check If other app is already using system audio")
                null
            }

        // A record left uninitialized means the requested format was not accepted.
        val acquired = newAudioRecord?.let { record ->
            record.takeIf { it.state != AudioRecord.STATE_UNINITIALIZED }
                ?: run {
                    try {
                        record.release()
                    } catch (e: Exception) {
                        Timber.e(e, "Exception while releasing audio record.")
                    }

                    Timber.w("Check audio sample_rate or channel count")
                    null
                }
        }
        if (acquired == null) {
            Timber.i("SystemAudioSource, action: initialize, state: failure")
            return false
        }

        Timber.i("SystemAudioSource, action: initialize, state: success")
        audioRecord = acquired
        return true
    }

    override fun start() {
        audioRecord.startRecording()
    }

    override fun read(buffer: ByteBuffer): Long {
        val sampleRate = 44100L

        // Reads up to `limit()` bytes into the buffer.
        val bytesRead = audioRecord.read(buffer, buffer.limit())

        // 2 bytes per 16-bit mono sample.
        val samplesRead = bytesRead / 2
        totalSamples += samplesRead

        // For example, 88,200 total samples give 1,000,000 × 88,200 / 44,100 = 2,000,000 µs.
        return (1_000_000 * totalSamples) / sampleRate
    }

    override fun stop() {
        // Releasing the record after stopping it means it cannot be started again.
        audioRecord.stop()
        audioRecord.release()
    }
}
