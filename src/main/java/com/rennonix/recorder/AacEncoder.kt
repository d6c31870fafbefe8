/*
 * Encodes mono 44.1 kHz PCM into AAC-LC with a MediaCodec running in asynchronous mode, and passes
 * each encoded frame to the recorder's HLS muxer with a 7-byte ADTS header in front. The codec
 * pulls its own input. Whenever an input buffer frees up, a callback on the audio-priority thread
 * has the recorder's audio source fill it. Each output buffer is copied behind a fresh header and
 * handed to writeAudio. The constructor configures the codec but does not start it, and release()
 * shuts down both the codec and the thread.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import timber.log.Timber
import java.nio.ByteBuffer

class AacEncoder {

  /**
   * Both callbacks read this field. While it is null, input buffers are queued with time 0 and
   * encoded frames are released without being written.
   */
  var recorder: RecorderHolder? = null

  /**
   * Started in init before callbackHandler is built, because its looper exists only once the
   * thread runs.
   */
  val callbackThread = HandlerThread("Aac CallbackThread", Process.THREAD_PRIORITY_AUDIO)

  val callbackHandler: Handler

  val codec: MediaCodec

  /** Builds the 7-byte ADTS header for a mono AAC-LC frame carrying [packetSize] bytes. */
  private fun generateADTSHeader(
      packetSize: Int,
      sampleRate: Int,
  ): ByteArray {
    // getValue throws NoSuchElementException for any rate outside these thirteen. The only caller
    // passes 44100, which gives index 4.
    val frequencyIndex =
        mapOf(
                96000 to 0.toByte(),
                88200 to 1.toByte(),
                64000 to 2.toByte(),
                48000 to 3.toByte(),
                44100 to 4.toByte(),
                32000 to 5.toByte(),
                24000 to 6.toByte(),
                22050 to 7.toByte(),
                16000 to 8.toByte(),
                12000 to 9.toByte(),
                11025 to 10.toByte(),
                8000 to 11.toByte(),
                7350 to 12.toByte(),
            )
            .getValue(sampleRate)
    // The ADTS frame length includes the 7 header bytes, so a 371-byte packet gives 378.
    val frameLength = packetSize + 7
    val header = ByteArray(7)
    // Sync word, MPEG-2, no CRC
    header[0] = 0xFF.toByte()
    header[1] = 0xF9.toByte()
    // AAC-LC profile and sampling frequency index
    header[2] = (((frequencyIndex.toInt() and 0xF) shl 2) or 0x40).toByte()
    // Mono channel configuration and the highest bits of the frame length
    header[3] = (0x40 or (frameLength ushr 11 and 3)).toByte()
    // The 13-bit length is split across three bytes. For 378, header[3] gets 0, header[4] gets 47
    // and header[5] gets 64, since 378 and 7 is 2, shifted left by 5. Lengths above 8191 lose
    // their high bits to the masks.
    header[4] = (frameLength ushr 3 and 0xFF).toByte()
    header[5] = (frameLength shl 5 and 0xFF).toByte()
    return header
  }

  init {
    Timber.d("Recording Layer: creating audio codec...")

    // Start callback thread
    callbackThread.start()
    callbackHandler = Handler(callbackThread.looper)

    // Create codec and configuration
    codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)

    Timber.d("Recording Layer: audio codec created")

    // The rate and channel count here must match the sampleRate passed to generateADTSHeader and
    // the mono bits it writes.
    val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1)
    format.setInteger(MediaFormat.KEY_BIT_RATE, 100_000)
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)

    // Registered before configure so the codec runs asynchronously, with every callback posted to
    // callbackHandler.
    codec.setCallback(
        object : MediaCodec.Callback() {
          override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
            val buffer = checkNotNull(this@AacEncoder.codec.getInputBuffer(index))

            // The Long returned by read becomes the presentation time.
            val presentationTimeUs = recorder?.recorder?.audioSource?.read(buffer) ?: 0L

            this@AacEncoder.codec.queueInputBuffer(
                index,
                buffer.position(),
                buffer.limit(),
                presentationTimeUs,
                MediaCodec.BUFFER_FLAG_KEY_FRAME,
            )
          }

          override fun onOutputBufferAvailable(
              codec: MediaCodec,
              index: Int,
              info: MediaCodec.BufferInfo,
          ) {
            // Every return path releases the index; otherwise the codec would run out of output
            // buffers.
            val buffer =
                codec.getOutputBuffer(index) ?: run {
                  codec.releaseOutputBuffer(index, false)
                  return
                }

            // Config output is dropped because each ADTS header already carries the profile, rate
            // and channel settings.
            if ((info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
              codec.releaseOutputBuffer(index, false)
              return
            }
            val startPos = buffer.position()
            val currentPos = buffer.limit()
            val size = currentPos - startPos
            val aacData =
                generateADTSHeader(
                        packetSize = size,
                        sampleRate = 44100,
                    )
                    .let { header ->
                      ByteBuffer.allocateDirect(size + header.size)
                          .apply {
                            clear() // position = 0, limit = capacity
                            put(header, 0, header.size)
                            // Copying advances the codec buffer's position to its limit. The copy
                            // is what makes releasing it below harmless.
                            put(buffer)
                            flip() // limit = position, position = 0
                          }
                    }

            recorder?.recorder?.hlsMuxer?.writeAudio(aacData, info)

            codec.releaseOutputBuffer(index, false)
          }

          override fun onError(codec: MediaCodec, exception: MediaCodec.CodecException) {
            Timber.e(exception, "Recording Layer: audio: onError")
            // This callback neither stops nor releases the codec.
            recorder?.recorder?.dispatchError(ScreenRecorder.RecordingStage.AUDIO_ENCODING)
          }

          override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) = Unit
        },
        callbackHandler,
    )

    Timber.d("Recording Layer: configuring audio mediacodec...")
    try {
      codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    } catch (e: Exception) {
      // Releasing the codec and thread before rethrowing means a failed constructor leaves neither
      // running.
      Timber.e(e, "Recording Layer: ERROR configuring audiomediacodec: CodecException")
      codec.release()
      callbackThread.quitSafely()
      throw e
    }
    Timber.d("Recording Layer: audio mediacodec configured...")

    Timber.d("Recording Layer: audio encoder input format: ${codec.inputFormat}")
    Timber.d("Recording Layer: audio encoder output format: ${codec.outputFormat}")
  }

  /** Releases the codec and ends the callback thread; called on [callbackHandler]. */
  fun release() {
    codec.release()
    // quitSafely still runs messages already due, so the current call finishes.
    callbackThread.quitSafely()
  }
}
