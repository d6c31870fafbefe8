/*
 * Handles the H.264 encoder's asynchronous output on the encoder's callback thread. It keeps the
 * codec-config buffer and puts a copy of it in front of each key frame. Every buffer then goes to
 * the session's muxer, and is always handed back to the codec. Codec errors are reported to the
 * recorder as VIDEO_ENCODING failures. Input callbacks only log, because frames come in through
 * the Surface.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer
import timber.log.Timber

class VideoEncoderCallback(val encoder: H264Encoder) : MediaCodec.Callback() {
    /**
     * The latest codec-config bytes, which stay null until the first config buffer arrives.
     */
    private var codecConfig: ByteBuffer? = null
    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        Timber.d("onInputBufferAvailable")
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        index: Int,
        info: MediaCodec.BufferInfo,
    ) {
        // If there is no buffer for this index, the index is simply handed back to the codec.
        var buf = codec.getOutputBuffer(index) ?: return run {
            codec.releaseOutputBuffer(index, false)
            return@run
        }

        if ((info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // The config data is copied and not forwarded to the muxer.
            codecConfig = ByteBuffer.allocateDirect(info.size)
            codecConfig!!.put(buf)

            codec.releaseOutputBuffer(index, false)
            return
        }

        // For example, 30 config bytes and a 20,000-byte key frame make a 20,030-byte buffer, with
        // the offset and size in `info` updated to match.
        if ((info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && codecConfig != null) {
            // Merge codecConfig into this
            val keyFrameData = ByteBuffer.allocateDirect(codecConfig!!.capacity() + info.size)
            // The earlier put left the position at the end, so it is rewound before copying again.
            codecConfig!!.rewind()
            keyFrameData.put(codecConfig!!)
            keyFrameData.put(buf)
            keyFrameData.rewind()

            info.offset = 0
            info.size = keyFrameData.capacity()
            buf = keyFrameData
        }

        encoder.session?.let {
            val encoderHlsMuxer = it.recorder.hlsMuxer
            encoderHlsMuxer.writeVideo(buf, info)
        }

        // Release happens only after writeVideo returns, because `buf` may still be the codec's
        // own memory.
        codec.releaseOutputBuffer(index, false)
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        Timber.e(e, "MediaCodec Error")
        encoder.session?.recorder?.dispatchError(ScreenRecorder.RecordingStage.VIDEO_ENCODING)
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
    }
}
