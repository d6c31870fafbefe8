// Stand-in for the capture devices under Robolectric: the microphone (an AudioRecord source that
// gives a quiet 440 Hz tone at the pace a real microphone does) and the surface an encoder takes
// its frames from (a camera preview, a screen or an avatar drawn by the app). An encoder whose
// input is a Surface gets small stand-in frames at 30 per second, one key frame a second, in place
// of what the device would draw there; Robolectric's MediaCodec passes them to the app's encoder
// callbacks as encoded output. The GPU's EGL display, context and surfaces the app draws camera
// frames with are plain handles (Robolectric has no EGL).
// Use: @Config(shadows = [StandInCaptureDevices.SurfaceCodec::class, StandInCaptureDevices.Egl::class])
// and install() before recording.
package stubs

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.util.ReflectionHelpers
import java.nio.ByteBuffer
import kotlin.math.sin

object StandInCaptureDevices {
    private const val SAMPLE_RATE = 44100
    private const val FRAME_MICROS = 1_000_000L / 30
    private val drawnFrames by lazy { Handler(android.os.HandlerThread("stand-in drawn frames").apply { start() }.looper) }

    /** Samples handed out by the stand-in microphone so far, across recordings. */
    @Volatile var samplesRead = 0L

    fun install() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                val samples = sizeInBytes / 2
                val start = samplesRead
                for (i in 0 until samples) {
                    val v = (sin(2 * Math.PI * 440 * (start + i) / SAMPLE_RATE) * 2000).toInt()
                    buffer.put(i * 2, v.toByte()); buffer.put(i * 2 + 1, (v shr 8).toByte())
                }
                samplesRead = start + samples
                Thread.sleep(samples * 1000L / SAMPLE_RATE) // a microphone gives samples in real time
                return samples * 2
            }
        })
    }

    /** A front camera as Android reports one (id "1", limited hardware level, outputs from 320x240 to 1280x720), for CameraX to find. */
    fun addFrontCamera(context: android.content.Context) {
        val sizes = listOf(android.util.Size(320, 240), android.util.Size(480, 360), android.util.Size(640, 480), android.util.Size(1280, 720))
        val map = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder().apply {
            for (format in listOf(0x22, 0x23, 0x21)) // the HAL's formats: private (implementation defined), YUV 420, JPEG (blob)
                sizes.forEach { addOutputSize(format, it) }
        }.build()
        val c = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowCameraCharacteristics>(c).apply {
            set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT)
            set(android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(android.hardware.camera2.CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
            set(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(android.hardware.camera2.CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, android.graphics.Rect(0, 0, 1280, 720))
        }
        val cameras = context.getSystemService(android.hardware.camera2.CameraManager::class.java)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowCameraManager>(cameras).addCamera("1", c)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowPackageManager>(context.packageManager)
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true)
    }

    /** MediaCodec with a stand-in input surface: each input buffer the codec offers gets the next frame. */
    @Implements(MediaCodec::class)
    class SurfaceCodec : ShadowMediaCodec() {
        @Volatile private var surfaceInput = false
        private var frames = 0L

        private var inputReader: android.media.ImageReader? = null

        @Implementation
        protected fun createInputSurface(): Surface {
            surfaceInput = true
            // An app may also draw on the input surface with a canvas (lockCanvas), as on a device: the surface is an
            // image reader's that takes each drawn frame and lets it go.
            val format = ReflectionHelpers.getField<MediaFormat?>(this, "inputFormat")
            val width = format?.takeIf { it.containsKey(MediaFormat.KEY_WIDTH) }?.getInteger(MediaFormat.KEY_WIDTH) ?: 64
            val height = format?.takeIf { it.containsKey(MediaFormat.KEY_HEIGHT) }?.getInteger(MediaFormat.KEY_HEIGHT) ?: 64
            val reader = android.media.ImageReader.newInstance(width, height, android.graphics.PixelFormat.RGBA_8888, 2)
            reader.setOnImageAvailableListener({ it.acquireLatestImage()?.close() }, drawnFrames)
            inputReader = reader
            return reader.surface
        }

        @Implementation
        override fun native_setCallback(callback: MediaCodec.Callback?) {
            if (callback == null) return super.native_setCallback(null)
            val wrapper = object : MediaCodec.Callback() {
                override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
                    if (!surfaceInput) return callback.onInputBufferAvailable(codec, index)
                    Thread.sleep(FRAME_MICROS / 1000)
                    try {
                        val frame = codec.getInputBuffer(index) ?: return
                        val n = minOf(frame.capacity(), 64)
                        for (i in 0 until n) frame.put(i, if (i < 4) (if (i == 3) 1 else 0).toByte() else (frames + i).toByte())
                        val flags = if (frames % 30 == 0L) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                        codec.queueInputBuffer(index, 0, n, frames * FRAME_MICROS, flags)
                        frames++
                    } catch (e: IllegalStateException) {
                        // the encoder was released meanwhile: the surface has no one to draw for
                    }
                }
                override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) =
                    callback.onOutputBufferAvailable(codec, index, info)
                override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) = callback.onError(codec, e)
                override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) =
                    callback.onOutputFormatChanged(codec, format)
            }
            super.native_setCallback(wrapper)
            // A callback set after configure still makes the codec asynchronous, as on a device.
            ReflectionHelpers.setField(this, "isAsync", true)
            // MediaCodec hands events to the callback it sets on its handler: the wrapper takes its place there.
            val codec = ReflectionHelpers.getField<MediaCodec>(this, "realCodec")
            ReflectionHelpers.getField<Handler>(codec, "mCallbackHandler").post { ReflectionHelpers.setField(codec, "mCallback", wrapper) }
        }
    }

    /** EGL with plain handles: a display, a config, a context and surfaces that take every call. */
    @Implements(EGL14::class)
    class Egl {
        companion object {
            private fun <T> handle(type: Class<T>, value: Long): T =
                type.getDeclaredConstructor(Long::class.javaPrimitiveType).apply { isAccessible = true }.newInstance(value)

            @JvmStatic @Implementation
            fun _nativeClassInit() {
                EGL14::class.java.getField("EGL_NO_DISPLAY").set(null, handle(EGLDisplay::class.java, 0))
                EGL14::class.java.getField("EGL_NO_CONTEXT").set(null, handle(EGLContext::class.java, 0))
                EGL14::class.java.getField("EGL_NO_SURFACE").set(null, handle(EGLSurface::class.java, 0))
            }

            @JvmStatic @Implementation
            fun eglGetDisplay(displayId: Int): EGLDisplay = handle(EGLDisplay::class.java, 1)

            @JvmStatic @Implementation
            fun eglInitialize(display: EGLDisplay?, major: IntArray, majorOffset: Int, minor: IntArray, minorOffset: Int): Boolean {
                major[majorOffset] = 1; minor[minorOffset] = 4
                return true
            }

            @JvmStatic @Implementation
            fun eglChooseConfig(display: EGLDisplay?, attributes: IntArray?, offset: Int, configs: Array<EGLConfig?>, configsOffset: Int,
                                size: Int, count: IntArray, countOffset: Int): Boolean {
                configs[configsOffset] = handle(EGLConfig::class.java, 1)
                count[countOffset] = 1
                return true
            }

            @JvmStatic @Implementation
            fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, shared: EGLContext?, attributes: IntArray?, offset: Int): EGLContext =
                handle(EGLContext::class.java, 1)

            @JvmStatic @Implementation
            fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attributes: IntArray?, offset: Int): EGLSurface =
                handle(EGLSurface::class.java, 1)

            @JvmStatic @Implementation
            fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attributes: IntArray?, offset: Int): EGLSurface =
                handle(EGLSurface::class.java, 2)

            @JvmStatic @Implementation
            fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?): Boolean = true
        }
    }
}
