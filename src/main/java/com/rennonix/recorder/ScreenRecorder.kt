package com.rennonix.recorder

import android.media.projection.MediaProjection
import android.util.DisplayMetrics
import com.rennonix.recording.data.PrimarySegmentSourceLambda
import com.rennonix.recording.data.RecordingHelper
import com.rennonix.recording.data.RecordingSegmentSourceLambda
import java.io.File

/**
 * A screen recorder lifecycle: configure, prepare, start in one of three ways, stop, then release.
 */
interface ScreenRecorder {
    fun configure(recordingHelper: RecordingHelper)
    fun prepare()
    fun startRecording(
        surfaceListener: VideoSurfaceListener,
        displayMetrics: DisplayMetrics,
        originalDensityDpi: Int,
        recordingOutputDir: File,
        dataExtra: String,
        resultExtra: String,
    )
    fun startRecordingWithAudio(recordingSegmentSourceLambda: RecordingSegmentSourceLambda, primarySegmentSourceLambda: PrimarySegmentSourceLambda, displayMetrics: DisplayMetrics,
                                        originalDensityDpi: Int,
                                        recordingOutputDir: File,
                                        dataExtra: String,
                                        resultExtra: String)

    fun startProjection(
        stream: MediaProjection,
        hasAudioPermission: Boolean,
        displayMetrics: DisplayMetrics,
        originalDensityDpi: Int,
        recordingOutputDir: File,
        dataExtra: String,
        resultExtra: String,
    )

    fun stop()
    fun release()

    /**
     * Callbacks for recording progress. onError reports which stage failed.
     */
    interface RecorderListener {
        fun onFileReady(file: File)
        fun onStarted()
        fun onStopped()
        fun onOrientationChanged(orientation: Orientation)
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
     * The orientation reported through onOrientationChanged.
     */
    enum class Orientation {
        PORTRAIT,
        LANDSCAPE,
    }
}
