package com.rennonix.recorder

import android.media.projection.MediaProjection
import android.util.DisplayMetrics
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

/**
 * A screen recorder lifecycle: configure, start in one of three ways, pause (release) and resume (prepare), then stop.
 */
interface ScreenRecorder {
    fun configure(listener: RecorderListener?)

    /** Resumes a paused pipeline. */
    fun prepare()

    fun startRecording(
        glRenderer: VideoSurfaceListener,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    )

    /**
     * Records the microphone over a still frame drawn from the background bitmap with the avatar
     * drawable centred on it.
     */
    fun startRecordingWithAudio(
        backgroundSource: () -> Bitmap,
        avatarSource: () -> Drawable,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    )

    fun startProjection(
        mediaProjection: MediaProjection,
        withAudio: Boolean,
        displayMetrics: DisplayMetrics,
        rotation: Int,
        outputFile: File,
        hlsVideoSegmentPattern: String,
        hlsAudioSegmentPattern: String,
    )

    fun stop()

    /** Pauses the pipeline without tearing it down. */
    fun release()

    /**
     * Callbacks for recording progress, delivered on the main thread. onError reports which stage
     * failed.
     */
    interface RecorderListener {
        fun onHlsSegmentCreated(segmentFile: File)

        fun onStarted(orientation: Orientation)

        fun onStopped()

        fun onPaused() {}

        fun onResumed() {}

        fun onError(stage: RecordingStage)

        fun onCompleted()
    }

    /**
     * The pipeline stage where a failure happened, passed to onError.
     */
    enum class RecordingStage {
        AUDIO_SOURCE_CREATION,
        PIPELINE_CREATION,
        PIPELINE_START,
        AUDIO_ENCODING,
        VIDEO_ENCODING,
        MUXING,
    }

    /**
     * The orientation reported through onStarted.
     */
    enum class Orientation {
        PORTRAIT,
        LANDSCAPE,
    }
}
