/*
 * Drives a recording pipeline made of an audio source, a video source, an AAC encoder, an H.264
 * encoder and an HLS muxer. The three public start methods differ only in which audio and video
 * sources they build; each then calls startPipeline, which creates the muxer and encoders, hands
 * the encoder's input surface to the video source and starts the stages in order. prepare and
 * release toggle MediaCodec suspension and the muxer's pause state, and stop tears everything
 * down. The state field gates repeated starts and stops, and every listener notification is
 * launched on the coroutine scope rather than called directly.
 */
package com.rennonix.recorder

import android.media.MediaCodec
import android.media.projection.MediaProjection
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.rennonix.recorder.ScreenRecorder.RecordingStage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("StringLiteralDuplication")
class RealLoomRecorder : ScreenRecorder {

    /**
     * Null until the first successful start. Only startPipeline sets it to STARTED and only stop
     * sets it to STOPPED, so a failed start leaves the previous value unchanged.
     */
    internal var state: RecorderState? = null
    internal var listener: ScreenRecorder.RecorderListener? = null

    /**
     * These are assigned during a start. prepare, release and stop read them without checks, so
     * calling any of those before a start has assigned them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoSource: VideoSource
    internal lateinit var audioSource: AudioSource
    internal lateinit var hlsMuxer: PausableMuxer
    private lateinit var aacEncoder: AacEncoder
    private lateinit var h264Encoder: H264Encoder
    /**
     * Listener callbacks are launched here. MainScope runs them on the main thread, not on the
     * thread that triggered them.
     */
    internal var scope: CoroutineScope = MainScope()

    /**
     * Only stores the listener. It may be null, in which case every notification is skipped.
     */
    override fun configure(listener: ScreenRecorder.RecorderListener?) {
        this.listener = listener
    }

    /**
     * Clears suspension on both encoders by setting PARAMETER_KEY_SUSPEND to 0, resumes the muxer
     * and then notifies onResumed. It is the counterpart of release and does not check state.
     */
    override fun prepare() {
        val h264params = Bundle().apply {
            putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 0)
        }
        h264Encoder.codec.setParameters(h264params)

        val aacParams = Bundle().apply {
            putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 0)
        }
        aacEncoder.codec.setParameters(aacParams)
        hlsMuxer.resume()
        listener?.let {
            scope.launch {
                it.onResumed()
            }
        }
    }

    /**
     * Records with the microphone as audio and, as video, a SurfaceOverlayRenderer built from the
     * background and avatar suppliers. If the microphone source is not ready, the error is
     * reported and no video source or pipeline is created.
     */
    override fun startRecordingWithAudio(
        backgroundSource: () -> Bitmap,
        avatarSource: () -> Drawable,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    ) {
        if (state == RecorderState.STARTED) return
        audioSource = MicSource()
        if (!audioSource.isReady()) {
            dispatchError(RecordingStage.AUDIO_SOURCE_CREATION)
            return
        }

        videoSource = SurfaceOverlayRenderer(
            displayMetrics,
            backgroundSource,
            avatarSource,
        )

        startPipeline(
            displayMetrics,
            rotation,
            outputFile,
            hlsVideoSegmentPattern,
            hlsAudioSegmentPattern,
        )
    }

    /**
     * Suspends both encoders by setting PARAMETER_KEY_SUSPEND to 1, pauses the muxer and reports
     * onPaused. No pipeline object is released, so prepare can resume them.
     */
    @Suppress("MagicNumber")
    override fun release() {
        val h264params = Bundle().apply {
            putInt(
                MediaCodec.PARAMETER_KEY_SUSPEND,
                1,
            )
        }
        h264Encoder.codec.setParameters(h264params)
        val aacParams = Bundle().apply {
            putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 1)
        }
        aacEncoder.codec.setParameters(aacParams)
        hlsMuxer.pause()
        listener?.let {
            scope.launch {
                it.onPaused()
                Timber.i("LoomRecorder: action: calling onPaused, status: success")
            }
        }
    }

    /**
     * Shuts down video first, then audio, then the muxer. It marks the pipeline STOPPED although
     * the encoder releases are only queued, so a second call returns early.
     */
    override fun stop() {
        Timber.i("LoomRecorder: action: pipeline stop, status: attempt")

        if (state == RecorderState.STOPPED) {
            Timber.i("LoomRecorder: action: pipeline stop, msg: pipeline was already stopped, status: success")
            return
        }
        // Each encoder is released on its own callback thread by posting to its handler. The empty
        // uncaught-exception handler installed first means an exception thrown there is dropped
        // instead of reaching the default handler.
        h264Encoder.callbackThread.setUncaughtExceptionHandler { _, _ -> }
        h264Encoder.callbackHandler.post {
            h264Encoder.release()
        }

        videoSource.stop()

        aacEncoder.callbackThread.setUncaughtExceptionHandler { _, _ -> }
        aacEncoder.callbackHandler.post {
            aacEncoder.release()
        }

        audioSource.stop()
        hlsMuxer.stop()

        state = RecorderState.STOPPED
        listener?.let {
            scope.launch {
                it.onStopped()
            }
        }
        Timber.i("LoomRecorder: stopping: pipeline stop, status: success")
    }

    /**
     * Follows the same flow as startRecordingWithAudio, but the video comes from a GlRenderSurface
     * drawn by the given renderer at the display's pixel size with the given rotation.
     */
    override fun startRecording(
        glRenderer: VideoSurfaceListener,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    ) {
        if (state == RecorderState.STARTED) return
        audioSource = MicSource()
        if (!audioSource.isReady()) {
            dispatchError(RecordingStage.AUDIO_SOURCE_CREATION)
            return
        }
        videoSource = GlRenderSurface(
            glRenderer,
            Size(displayMetrics.widthPixels, displayMetrics.heightPixels),
            rotation,
        )

        startPipeline(
            displayMetrics,
            rotation,
            outputFile,
            hlsVideoSegmentPattern,
            hlsAudioSegmentPattern,
        )
    }

    /**
     * Captures through the media projection. Video comes from a VirtualDisplaySurface, and audio
     * from a MixedAudioSource when withAudio is true or a SystemAudioSource otherwise.
     */
    override fun startProjection(
        mediaProjection: MediaProjection,
        withAudio: Boolean,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    ) {
        if (state == RecorderState.STARTED) return
        audioSource = if (withAudio) {
            MixedAudioSource(mediaProjection)
        } else {
            SystemAudioSource(mediaProjection)
        }
        if (!audioSource.isReady()) {
            dispatchError(RecordingStage.AUDIO_SOURCE_CREATION)
            return
        }
        videoSource = VirtualDisplaySurface(mediaProjection, displayMetrics)

        startPipeline(
            displayMetrics,
            rotation,
            outputFile,
            hlsVideoSegmentPattern,
            hlsAudioSegmentPattern,
        )
    }

    /**
     * Works in two phases, each with its own cleanup and error stage: first it creates the muxer,
     * encoders and input surface, then it starts the stages. The calling start method must already
     * have assigned both sources.
     */
    private fun startPipeline(
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        videoOutputFileNamePattern: String,
        audioOutputFileNamePattern: String,
    ) {
        Timber.i("LoomRecorder: action: pipeline start, status: attempt")

        // This guards only against a second start. The callers already return before replacing
        // audioSource and videoSource in that case.
        if (state == RecorderState.STARTED) {
            Timber.i("LoomRecorder: action: pipeline start, msg: pipeline was already started, status: success")
            return
        }

        // These locals record which encoders were actually built, so the cleanup releases only
        // those. For example, if AacEncoder() throws, createdH264 is set and createdAac is still
        // null.
        var createdH264: H264Encoder? = null
        var createdAac: AacEncoder? = null
        try {
            // Separate audio and video segment patterns need the two-track muxer
            hlsMuxer = if (videoOutputFileNamePattern != audioOutputFileNamePattern) {
                HlsMuxer(
                    outputFile,
                    videoOutputFileNamePattern,
                    audioOutputFileNamePattern,
                )
            } else {
                HlsSegmentRecorder(
                    outputFile,
                    videoOutputFileNamePattern,
                )
            }

            h264Encoder = H264Encoder(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
            )
            createdH264 = h264Encoder
            aacEncoder = AacEncoder()
            createdAac = aacEncoder
            // The input surface is created and given to the video source before codec.start()
            // below, which MediaCodec requires of createInputSurface.
            videoSource.setSurface(h264Encoder.codec.createInputSurface())
        } catch (e: Exception) {
            Timber.e(e, "Error while creating pipeline elements")

            // Any MediaCodec.CodecException maps to VIDEO_ENCODING, and every other exception maps
            // to PIPELINE_CREATION.
            if (e is MediaCodec.CodecException) {
                dispatchError(RecordingStage.VIDEO_ENCODING)
            } else {
                dispatchError(RecordingStage.PIPELINE_CREATION)
            }
            // Each cleanup step has its own try, so a failure in one does not skip the rest. The
            // error has already been dispatched before them.
            try {
                createdH264?.release()
            } catch (_: Exception) {
            }
            try {
                createdAac?.release()
            } catch (_: Exception) {
            }
            try {
                audioSource.stop()
            } catch (_: Exception) {
            }
            return
        }

        // These back-references are set only after every element exists, so the encoders and muxer
        // are linked to this recorder only for a pipeline that is about to start.
        aacEncoder.recorder = RecorderHolder(this)
        h264Encoder.session = RecorderAnchor(this)
        hlsMuxer.setListener(SegmentCutter(this))

        Timber.i("Starting recording pipeline")
        var stopVideo = false
        var stopAudio = false
        var stopEncoder = false
        // Stages start in this order: audio source, video source, H.264 codec, AAC codec. Each
        // flag is set right after its stage returns, so if videoSource.start() throws, only
        // stopAudio is true and only the audio source is stopped.
        try {
            audioSource.start()
            stopAudio = true
            videoSource.start()
            stopVideo = true

            h264Encoder.codec.start()
            stopEncoder = true
            aacEncoder.codec.start()
        } catch (e: Exception) {
            Timber.e(e, "Error while starting pipeline")

            // Undo only the stages that were started before the failure
            if (stopAudio) {
                try {
                    audioSource.stop()
                } catch (_: Exception) {
                }
            }

            if (stopVideo) {
                try {
                    videoSource.stop()
                } catch (e: Exception) {
                    Timber.d("video source already started")
                }
            }

            if (stopEncoder) {
                try {
                    h264Encoder.callbackThread.setUncaughtExceptionHandler { _, _ -> }
                    h264Encoder.callbackHandler.post {
                        h264Encoder.release()
                    }
                } catch (e: Exception) {
                    Timber.d("encoder already started")
                }
            }

            dispatchError(RecordingStage.PIPELINE_START)
            return
        }
        // STARTED is set only after all four stages have started. Any failure above therefore
        // leaves state as it was, and a new start call is still allowed.
        state = RecorderState.STARTED
        Timber.i("Pipeline started successfully")

        // Rotation in degrees maps to orientation. 90 and 270 give LANDSCAPE, while 0, 180 and any
        // other value give PORTRAIT, so 45 becomes PORTRAIT.
        val orientation = when (rotation) {
            0 -> ScreenRecorder.Orientation.PORTRAIT
            90 -> ScreenRecorder.Orientation.LANDSCAPE
            180 -> ScreenRecorder.Orientation.PORTRAIT
            270 -> ScreenRecorder.Orientation.LANDSCAPE
            else -> ScreenRecorder.Orientation.PORTRAIT
        }
        listener?.let {
            scope.launch {
                it.onStarted(orientation)
            }
        }

        Timber.i("LoomRecorder: action: pipeline start, status: success")
    }

    /**
     * Because it is internal, code elsewhere in the module can call it as well as the start paths
     * above. When no listener is set, the error is dropped.
     */
    internal fun dispatchError(type: RecordingStage) {
        listener?.let { listener ->
            scope.launch {
                Timber.i("LoomRecorder: action: calling dispatchError, status: attempt, type: %s", type)
                listener.onError(type)
                Timber.i("LoomRecorder: action: calling dispatchError, status: success, type: %s", type)
            }
        }
    }

    /**
     * Forwards a segment file to the listener on the scope, logging before and after the call.
     * Nothing happens if no listener is set.
     */
    internal fun dispatchOnHlsSegmentCreated(segmentFile: File) {
        listener?.let { listener ->
            scope.launch {
                Timber.i("LoomRecorder: action: calling onHlsSegmentCreated, status: attempt, path: %s", segmentFile)
                listener.onHlsSegmentCreated(segmentFile)
                Timber.i("LoomRecorder: action: calling onHlsSegmentCreated, status: success, path: %s", segmentFile)
            }
        }
    }
}
