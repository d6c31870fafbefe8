/*
 * Serves as one callback object for many unrelated interfaces, where each override casts `target`
 * to the one type it needs and forwards the call to it. Only `attachCompleter` and
 * `invoke(Double)` branch on `kind`, so calling any other override on an instance built for a
 * different target fails with a ClassCastException. It works together with `u0_2`.
 * `attachCompleter` kind 0 stores the repository's deinit completer under `mCamerasLock`, and
 * `u0_2` kind 0 later completes it under the same lock. `attachCompleter` kind 12 posts `u0_2`
 * kind 8, which fills in the completer.
 */
package androidx.camera.core.impl

import activityresult.ResultCallback
import android.content.Intent
import android.graphics.ColorSpace
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.q_2
import androidx.compose.ui.node.c2_2
import androidx.media3.exoplayer.b1_2
import camera2.CameraControlImpl
import camera2.CapturePipeline
import cameracore.CaptureException
import cameracore.Preview
import cameracore.SurfaceRequest
import com.rennonix.permissions.PermissionRequester
import com.rennonix.permissions.TaskSubmitter
import com.rennonix.reactions.ui.ReferenceDelegate
import com.rennonix.recorder.OpenGLRenderer
import com.onesignal.l2_2
import concurrent.ListenableFuture
import fragment.LambdaResolver
import futures.FutureAdapter
import futureutils.AsyncFunction
import imagecapture.CaptureError
import imagecapture.CaptureNode
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.capture.a_2
import io.sentry.android.replay.capture.l_2
import io.sentry.android.replay.capture.w_2
import mediaplayer.Player
import mediautil.ListenerSet
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object; [kind] selects which behaviour applies where one interface
 * is served for several targets.
 */
class t0_2(
    val kind: Int,
    val target: Any?
) : FutureAdapter.Resolver<Any?>, DoubleFunction, ListenerSet.Event<Any?>, ResultCallback<Any?>,
    Preview.SurfaceProvider, ImageReaderProxy.OnImageAvailableListener, io.sentry.k1_2.b_2, io.sentry.g3_2,
    io.sentry.util.f_2.a_2, io.sentry.e3_2.a_2, AsyncFunction<Any?, Any?> {

    /**
     * A null intent is treated as a denial and reported through `onAudioDenied`, and a non-null
     * intent is passed on unchanged. If the requester has no callback, the result is dropped in
     * both cases.
     */
    override fun onActivityResult(result: Any?) {
        val requester = target as PermissionRequester
        val intent = result as Intent?
        if (intent == null) {
            val callback = requester.callback
            if (callback != null) {
                callback.onAudioDenied()
                return
            }
        } else {
            val callback = requester.callback
            if (callback != null) {
                callback.onActivityIntent(intent)
            }
        }
    }

    /**
     * The input value is ignored. The future comes from a `LambdaResolver` built around the torch
     * control of the task's camera control, so each call asks for a new future rather than reusing
     * one.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val task = target as CapturePipeline.TorchTask
        val torchControl = task.cameraControl.torchControl
        return FutureAdapter.getFuture(LambdaResolver(5, torchControl))
    }

    override fun invoke(listener: Any?) {
        val playbackInfo = target as b1_2
        (listener as Player.Listener).onPlayerErrorChanged(playbackInfo.f)
    }

    /**
     * Both a null image and an IllegalStateException from `acquireLatestImage` are reported as a
     * `CaptureException` with code 2 against the node's current request. If no request is current,
     * the failure is dropped without any report.
     */
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val node = target as CaptureNode
        try {
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                node.onImageProxyAvailable(image)
                return
            }
            val request = node.currentRequest
            if (request != null) {
                val requestId = request.requestId
                // Only the null-image path has no cause, while the catch path below attaches the
                // thrown exception as the cause.
                val exception = CaptureException(2, "Failed to acquire latest image", null)
                node.sendCaptureError(CaptureError(requestId, exception))
                return
            }
        } catch (e: IllegalStateException) {
            val request = node.currentRequest
            if (request != null) {
                val requestId = request.requestId
                val exception = CaptureException(2, "Failed to acquire latest image", e)
                node.sendCaptureError(CaptureError(requestId, exception))
            }
        }
    }

    /**
     * The returned string is the future's tag. Any kind other than 0 and 12 falls to the last
     * branch, which needs a `CapturePipeline.ResultListener` target.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val repository = target as CameraRepository
                // This lock is the same one `u0_2` kind 0 takes, so the completer is stored before
                // any release can check for it.
                synchronized(repository.mCamerasLock) {
                    @Suppress("UNCHECKED_CAST")
                    repository.mDeinitCompleter = completer as FutureAdapter.Completer<Void>
                    return "CameraRepository-deinit"
                }
            }
            12 -> {
                val control = target as CameraControlImpl
                // The completer is not completed here. `u0_2` kind 8 runs the synchronous session
                // update on the control's executor and propagates its outcome into this completer.
                control.executor.execute(u0_2(control, 8, completer))
                return "updateSessionConfigAsync"
            }
            else -> {
                (target as CapturePipeline.ResultListener).completer = completer
                return "waitFor3AResult"
            }
        }
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        OpenGLRenderer.onSurfaceRequested(target as OpenGLRenderer, request)
    }

    override fun f(value: c2_2) {
        (target as io.sentry.p0_2).G(c2_2())
    }

    override fun g(): Any? {
        return (target as io.sentry.cache.b_2).c.getSerializer()
    }

    override fun h(): Any? {
        return (target as io.sentry.l1_2).c.nextBoolean()
    }

    /**
     * The value from `strategy.e()` is written onto the scope, and the scope's screen name is then
     * reduced to its last dotted segment. That segment is swapped into the shared reference, and a
     * task is built only when the value differs from the previous one.
     */
    override fun j(scope: io.sentry.p0_2) {
        val strategy: a_2 = target as w_2
        scope.f(strategy.e())
        val screenName = scope.g()
        val screen: String? = if (screenName != null) {
            // Keeps the text after the last '.', so "com.app.MainActivity" becomes "MainActivity".
            // A name with no dot is returned whole.
            screenName.substringAfterLast('.', screenName)
        } else {
            null
        }
        val delegate: ReferenceDelegate = strategy.l
        @Suppress("UNCHECKED_CAST")
        val previous = (delegate.reference as AtomicReference<Any?>).getAndSet(screen)
        // The comparison uses equals, so repeating the same screen, or null after null, builds no
        // task.
        if (previous != screen) {
            val task = l_2(previous, screen, delegate.receiver as a_2)
            val owner = delegate.owner as a_2
            val options: SentryOptions = owner.a
            // On the main thread the task is handed to `submitSafely`. On any other thread it runs
            // inline, and any Throwable it raises is logged at ERROR instead of escaping.
            if (options.getThreadChecker().isMainThread()) {
                TaskSubmitter.submitSafely(a_2.l(owner), options,
                    "CaptureStrategy.runInBackground", l2_2(2, task))
                return
            }
            try {
                task.d()
                return
            } catch (e: Throwable) {
                options.getLogger().log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
                return
            }
        }
    }

    /**
     * Kind 1 delegates to the platform ColorSpace.Rgb transfer function. Every other kind first
     * clamps x into the range from `rgb.e` to `rgb.f`, so with bounds 0 and 1 an input of 1.5 is
     * passed to `rgb.n` as 1.0.
     */
    override fun invoke(x: Double): Double {
        return when (kind) {
            1 -> (target as ColorSpace.Rgb).eotf.applyAsDouble(x)
            else -> {
                val rgb = target as q_2
                rgb.n.invoke(x.coerceIn(rgb.e, rgb.f))
            }
        }
    }
}
