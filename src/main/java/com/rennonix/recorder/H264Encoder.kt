/*
 * Sets up an H.264 video encoder that takes its frames from a Surface and runs in asynchronous
 * mode. The encoder's callbacks are delivered on its own video-priority HandlerThread. Encoded
 * output goes to VideoEncoderCallback, which forwards it to the muxer of `session` whenever
 * `session` is set. If configure fails, the codec is released and the thread is quit before the
 * exception is rethrown. The constructor only configures the codec and does not call start.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import timber.log.Timber

/**
 * This will contain the mediacodec
 * Only supports one mediacodec for video encoding
 */
class H264Encoder(
    width: Int,
    height: Int,
) {
    val codec: MediaCodec
    /**
     * The codec callbacks run on this thread. It is quit both in release and when configure fails.
     */
    val callbackThread = HandlerThread("H264 CallbackThread", Process.THREAD_PRIORITY_VIDEO)
    val callbackHandler: Handler

    /**
     * While this is null, the callback returns each encoded buffer to the codec without writing it
     * anywhere.
     */
    internal var session: RecorderAnchor? = null

    init {
        callbackThread.start()
        callbackHandler = Handler(callbackThread.looper)

        Timber.d("Recording Layer: creating video codec...")

        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        Timber.d("Recording Layer: video codec created")

        // Each dimension is rounded down to an even number, as 4:2:0 video needs: for example,
        // 1081 becomes 1080.
        val codecWidth = 2 * (width / 2)
        val codecHeight = 2 * (height / 2)
        Timber.d("Creating video format [width=%d, height=%d]...", codecWidth, codecHeight)
        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            codecWidth,
            codecHeight
        )
        format.apply {
            this.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0)

            // 5 Mbit/s.
            this.setInteger(MediaFormat.KEY_BIT_RATE, (5 * 1000 * 1000))

            this.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            format.setInteger(MediaFormat.KEY_CAPTURE_RATE, 30)

            // The encoder makes a key frame every 5 seconds, and HlsSegmentRecorder only starts a
            // new segment at a key frame.
            this.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)

            this.setInteger(MediaFormat.KEY_INTRA_REFRESH_PERIOD, 150)
            // 1,000,000 / 30 is 33,333 µs, one frame interval at 30 fps. If the Surface gives no
            // new frame within that time, the previous frame is repeated.
            this.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, (1000_000 / 30).toLong())
            this.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
        }
        Timber.d("MediaFormat created")

        // Set before configure, so the codec runs in asynchronous mode with callbacks on callbackHandler.
        codec.setCallback(VideoEncoderCallback(this), callbackHandler)

        Timber.d("Configuring video MediaCodec...")
        try {
            // There is no output Surface and no crypto, and the flag selects encoder mode.
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: Exception) {
            Timber.e(e, "ERROR configuring mediacodec")
            codec.release()
            callbackThread.quitSafely()
            throw e
        }
        Timber.d("MediaCodec video configured...")

        // This is read after configure, so it shows the format the codec settled on.
        val outputFormat = codec.outputFormat
        Timber.d("Printing output format: $outputFormat")
    }

    /** Releases the codec and ends the callback thread; called on [callbackHandler]. */
    fun release() {
        codec.release()
        callbackThread.quitSafely()
    }
}
