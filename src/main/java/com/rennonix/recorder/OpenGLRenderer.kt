/*
 * Owns one HandlerThread on which every EGL and GLES call runs. Surface changes, camera surface
 * requests and release are posted to its handler, and frame callbacks are delivered there too, so
 * the context is only ever current on that thread. EGL setup is lazy: whichever of
 * onSurfaceChanged or provideSurface runs first creates the display, context, program and texture.
 * onSurfaceChanged swaps the encoder window surface and provideSurface swaps the camera's
 * SurfaceTexture; drawFrame draws only while both exist. release tears the GL state down and quits
 * the thread, so a renderer is not used again after it.
 */
package com.rennonix.recorder

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.Executor
import timber.log.Timber

/**
 * Draws the camera preview frames onto the video encoder's input surface with OpenGL ES 2, on a
 * thread of its own. The camera frames arrive through a SurfaceTexture bound to an external OES
 * texture; each new frame is drawn rotated by the recording's orientation and swapped into the
 * encoder surface with the frame's timestamp.
 */
class OpenGLRenderer : VideoSurfaceListener {
    /**
     * Started as soon as the renderer is built; release ends it with quitSafely.
     */
    private val glThread = HandlerThread("OpenGLRenderer").apply { start() }
    private val glHandler = Handler(glThread.looper)
    /**
     * The GL handler as an Executor, handed to CameraX so the surface provider and the
     * surface-release callback also run on the GL thread.
     */
    private val glExecutor = Executor { glHandler.post(it) }

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    /**
     * EGL_NO_CONTEXT doubles as the not-yet-initialized flag that ensureEgl and release check.
     */
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglConfig: EGLConfig? = null
    /**
     * The encoder's window surface; while it is EGL_NO_SURFACE, drawFrame still latches frames but
     * skips the draw.
     */
    private var outputEglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var pbufferSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    private var program = 0
    private var textureId = 0
    /**
     * The SurfaceTexture most recently given to the camera; drawFrame ignores frames from any
     * older one.
     */
    private var inputTexture: SurfaceTexture? = null
    private var frameSize = Size(0, 0)
    private var orientationDegrees = 0

    /**
     * Scratch 4x4 matrices reused on every frame: the SurfaceTexture's transform and the rotation
     * about the z axis.
     */
    private val textureMatrix = FloatArray(16)
    private val rotationMatrix = FloatArray(16)

    /**
     * Full-screen quad in clip space, ordered bottom-left, bottom-right, top-left, top-right for a
     * triangle strip.
     */
    private val vertices: FloatBuffer = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
    /**
     * Texture corners in the same order, 0 to 1 on each axis; uTexMatrix maps them into the camera
     * buffer.
     */
    private val texCoords: FloatBuffer = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

    /**
     * Runs on the GL thread. The old encoder surface is always destroyed first; a null surface
     * only drops it, so frames stop being drawn until a new surface arrives.
     */
    override fun onSurfaceChanged(outputSurface: Surface?, frameSize: Size, orientationDegrees: Int) {
        glHandler.post {
            ensureEgl()
            releaseOutputSurface()
            this.frameSize = frameSize
            // Only quarter turns rotate the picture; any other value draws it upright.
            this.orientationDegrees = if (orientationDegrees in setOf(0, 90, 180, 270)) orientationDegrees else 0
            if (outputSurface != null) {
                // The window surface takes eglConfig, chosen with the recordable attribute so it
                // can be an encoder's input surface; the attribute list is just the EGL_NONE
                // terminator.
                outputEglSurface = EGL14.eglCreateWindowSurface(
                    eglDisplay, eglConfig, outputSurface, intArrayOf(EGL14.EGL_NONE), 0,
                )
            }
        }
    }

    /** Makes this renderer the preview's surface provider, so camera frames are drawn here. */
    override fun onFrame(frame: Preview) {
        // CameraX calls the lambda on glExecutor; onSurfaceRequested then posts again, so
        // provideSurface runs as a later message on the same thread.
        frame.setSurfaceProvider(glExecutor) { request -> onSurfaceRequested(this, request) }
    }

    /**
     * Each request gets a fresh SurfaceTexture on the one external texture, and the previous
     * texture is released first, so only the newest camera stream feeds drawFrame.
     */
    private fun provideSurface(request: SurfaceRequest) {
        // Must come first: textureId stays 0 until ensureEgl has generated the texture.
        ensureEgl()
        inputTexture?.release()
        val texture = SurfaceTexture(textureId)
        // The camera's buffers take the requested resolution, while the output takes frameSize, so
        // any scaling happens in the draw.
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // Frame callbacks go to the GL handler, where the context is current.
        texture.setOnFrameAvailableListener({ drawFrame(it) }, glHandler)
        inputTexture = texture
        val surface = Surface(texture)
        // Runs on glExecutor once the camera is done with the surface. It clears inputTexture only
        // if no newer request replaced it, so a late callback from an old stream does not cut off
        // the current one.
        request.provideSurface(surface, glExecutor) {
            surface.release()
            if (inputTexture === texture) {
                inputTexture = null
            }
            texture.release()
        }
    }

    private fun drawFrame(texture: SurfaceTexture) {
        // Drops frames from a texture that a newer request has replaced.
        if (texture !== inputTexture) return
        // Latches the newest camera frame even with no encoder surface, so the camera's buffer
        // queue keeps moving; only the draw below is skipped.
        texture.updateTexImage()
        if (outputEglSurface == EGL14.EGL_NO_SURFACE) return
        // Renders into the encoder surface; releaseOutputSurface switches back to the pbuffer
        // before destroying it.
        EGL14.eglMakeCurrent(eglDisplay, outputEglSurface, outputEglSurface, eglContext)
        // The transform is read for each frame because the SurfaceTexture supplies it with every
        // latched buffer.
        texture.getTransformMatrix(textureMatrix)
        // Quarter turn example: 90 rotates the quad 90 degrees about z in clip space; 0 leaves the
        // identity matrix.
        Matrix.setRotateM(rotationMatrix, 0, orientationDegrees.toFloat(), 0f, 0f, 1f)

        // The viewport covers the whole encoder frame, for example 0,0 to 1280x720.
        GLES20.glViewport(0, 0, frameSize.width, frameSize.height)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, textureMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uRotation"), 1, false, rotationMatrix, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        // Four vertices as a triangle strip make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)

        // Stamps the encoder frame with the camera frame's timestamp in nanoseconds so the video
        // keeps capture timing; it must come before the swap that queues the frame.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, outputEglSurface, texture.timestamp)
        EGL14.eglSwapBuffers(eglDisplay, outputEglSurface)
    }

    /** Sets up the EGL display, context and shader program once, on the GL thread. */
    private fun ensureEgl() {
        // Returns at once after the first context has been created.
        if (eglContext != EGL14.EGL_NO_CONTEXT) return
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // The major and minor EGL versions are written to indices 0 and 1.
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1)
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE,
        )
        // Asks for at most one config with 8-bit RGBA, ES 2 rendering and the recordable
        // attribute; configs[0] stays null if none matched.
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, numConfigs, 0)
        eglConfig = configs[0]
        // Client version 2 matches the GLES20 calls and the shader language used below.
        eglContext = EGL14.eglCreateContext(
            eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0,
        )
        // A 1x1 pbuffer lets the context be current before the encoder surface exists.
        pbufferSurface = EGL14.eglCreatePbufferSurface(
            eglDisplay, eglConfig, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0,
        )
        // A current context is needed before createProgram and glGenTextures below.
        EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)

        program = createProgram()
        val textures = IntArray(1)
        // One texture name for the renderer's lifetime; every SurfaceTexture made in
        // provideSurface is attached to it.
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // External OES textures support only nearest or linear filtering and clamp-to-edge
        // wrapping; linear smooths the scaling from camera size to frameSize.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    /** Frees the program, texture, surfaces and EGL context on the GL thread, then ends the thread. */
    fun release() {
        // Queued behind any work already posted, so pending frames and surface changes finish
        // first.
        glHandler.post {
            releaseOutputSurface()
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                // The program and texture are deleted while the context is still current, before
                // eglMakeCurrent detaches it.
                GLES20.glDeleteProgram(program)
                GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(eglDisplay, pbufferSurface)
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglReleaseThread()
                EGL14.eglTerminate(eglDisplay)
                // Resets the flag so ensureEgl and a second release see the state as torn down.
                eglContext = EGL14.EGL_NO_CONTEXT
            }
            // quitSafely lets messages already queued run, then stops the looper; posts made later
            // are dropped.
            glThread.quitSafely()
        }
    }

    /**
     * Makes the pbuffer current before destroying the window surface, so the context is never left
     * current on a destroyed surface; does nothing when no surface is set.
     */
    private fun releaseOutputSurface() {
        if (outputEglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)
            EGL14.eglDestroySurface(eglDisplay, outputEglSurface)
            outputEglSurface = EGL14.EGL_NO_SURFACE
        }
    }

    /**
     * Failures are logged, not thrown: a failed link still returns the program id.
     */
    private fun createProgram(): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        if (status[0] == 0) {
            Timber.e("OpenGLRenderer: program link failed: %s", GLES20.glGetProgramInfoLog(program))
        }
        return program
    }

    /**
     * Returns the shader id even when compilation failed, after logging its info log.
     */
    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Timber.e("OpenGLRenderer: shader compile failed: %s", GLES20.glGetShaderInfoLog(shader))
        }
        return shader
    }

    companion object {
        /**
         * Config attribute asking for configs whose surfaces can feed a video encoder.
         */
        private const val EGL_RECORDABLE_ANDROID = 0x3142

        /**
         * Rotates the clip-space quad by uRotation and maps its texture corners through the
         * SurfaceTexture matrix.
         */
        private const val VERTEX_SHADER = """
            uniform mat4 uTexMatrix;
            uniform mat4 uRotation;
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = uRotation * aPosition;
                vTexCoord = (uTexMatrix * aTexCoord).xy;
            }
        """

        /**
         * Samples the camera's external texture, which needs the OES extension and
         * samplerExternalOES instead of sampler2D.
         */
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord);
            }
        """

        /** Hands the camera a surface whose frames [renderer] draws into the encoder surface. */
        @JvmStatic
        fun onSurfaceRequested(renderer: OpenGLRenderer, request: SurfaceRequest) {
            // Posting, rather than calling directly, gives provideSurface its own message on the
            // GL thread.
            renderer.glHandler.post { renderer.provideSurface(request) }
        }

        /**
         * Direct buffer in native byte order, as client-side vertex arrays need. At 4 bytes per
         * float, 8 values take 32 bytes, and position(0) rewinds after put so GL reads from the
         * start.
         */
        private fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
