/*
 * Runs one of several unrelated tasks chosen by `kind`, casting `target` and `argument` to the
 * types that branch needs. Branch 0 finishes the camera-repository deinit future whose completer
 * `t0_2` kind 0 stored. Branch 8 is what `t0_2` kind 12 posts to the camera control's executor.
 * Branch 1 itself creates `t0_2(12, …)` to start a session update. Branch 4 posts its outcome to
 * the `j0_2.J()` executor instead of returning it.
 */
package androidx.camera.core.impl

import android.view.View
import androidx.compose.foundation.j0_2
import androidx.compose.ui.platform.x_2
import androidx.media3.exoplayer.f_2
import camera2.CameraControlImpl
import camera2.SessionUpdateResolver
import cameracore.CallbackRunnable
import cameracore.CaptureException
import cameracore.OperationCanceledException
import cameracore.SurfaceRequest
import cameracore.TransformationInfo
import fragment.EffectsController
import fragment.SpecialEffectsController
import futures.FutureAdapter
import futureutils.Futures
import imagecapture.ProcessingNode
import interop.Camera2CameraControl
import io.sentry.ndk.NativeScope
import io.sentry.s5_2
import mediautil.MediaUtil
import videoevents.EventDispatcher

/**
 * Shared runnable; [kind] selects which task runs on [target] with [argument].
 */
class u0_2(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {

    /**
     * Any `kind` outside 0 to 8 takes the last branch, which needs a `androidx.camera.view.e_2`
     * target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as CameraRepository
                val camera = argument as CameraInternal
                synchronized(repository.mCamerasLock) {
                    repository.mReleasingCameras.remove(camera)
                    // Only the run that removes the last releasing camera completes the deinit
                    // future. It then clears the completer and future so a later deinit starts
                    // fresh. For example, with two cameras releasing, the first run leaves one
                    // camera and does nothing more, and the second run completes the future.
                    if (repository.mReleasingCameras.isEmpty()) {
                        repository.mDeinitCompleter.set(null)
                        repository.mDeinitCompleter = null
                        repository.mDeinitFuture = null
                    }
                }
                return
            }
            1 -> {
                val control = target as Camera2CameraControl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as FutureAdapter.Completer<Void>
                control.pendingUpdate = true
                val exception = OperationCanceledException("Camera2CameraControl was updated with new options.")
                val previous: FutureAdapter.Completer<Void>? = control.completer
                // Any earlier pending completer is failed with OperationCanceledException before
                // it is replaced, so its caller is not left waiting forever.
                if (previous != null) {
                    previous.setException(exception)
                    control.completer = null
                }
                control.completer = completer
                // When the control is inactive, `pendingUpdate` stays true and no session update
                // is started here.
                if (control.isActive) {
                    val cameraControl = control.cameraControlImpl
                    // Wrapped with `nonCancellationPropagating` so that cancelling the outer
                    // future does not cancel the underlying session-update future.
                    Futures.nonCancellationPropagating(FutureAdapter.getFuture(t0_2(12, cameraControl)))
                        .addListener(x_2(4, control), control.executor)
                    control.pendingUpdate = false
                }
                return
            }
            2 -> {
                (target as SurfaceRequest.TransformationInfoListener)
                    .onTransformationInfoUpdate(argument as TransformationInfo)
                return
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val operations = target as ArrayList<Any?>
                val operation = argument as SpecialEffectsController.Operation
                // The contains check makes the final state apply at most once. A second run for an
                // operation already removed does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    val view: View = operation.fragment.mView
                    val state = operation.finalState
                    state.applyState(view)
                }
                return
            }
            4 -> {
                val node = target as ProcessingNode
                val packet = argument as ProcessingNode.InputPacket
                // The request is read before the try so every catch branch can report against it.
                val request = packet.processingRequest()
                try {
                    node.quirks.items.size
                    packet.processingRequest()
                    val image = node.processPacket(packet)
                    // On success, the image is posted with the request to the `j0_2.J()` executor
                    // instead of being delivered on this thread.
                    j0_2.J().execute(h1_2(request, 5, image))
                } catch (e: CaptureException) {
                    j0_2.J().execute(CallbackRunnable(request, 1, e))
                } catch (e: OutOfMemoryError) {
                    val exception = CaptureException(0, "Processing failed due to low memory.", e)
                    j0_2.J().execute(CallbackRunnable(request, 1, exception))
                } catch (e: RuntimeException) {
                    val exception = CaptureException(0, "Processing failed.", e)
                    j0_2.J().execute(CallbackRunnable(request, 1, exception))
                }
                return
            }
            5 -> {
                (target as io.sentry.k_2).f(argument as s5_2)
                return
            }
            6 -> {
                val user = argument as io.sentry.protocol.c0_2?
                if (user == null) {
                    NativeScope.nativeRemoveUser()
                } else {
                    NativeScope.nativeSetUser(user.l, user.c, user.n, user.m)
                }
                return
            }
            7 -> {
                val dispatcher = target as EventDispatcher
                val counters = argument as f_2
                synchronized(counters) {}
                val listener = dispatcher.listener
                val sdkInt = MediaUtil.sdkInt
                listener.`this$0`.r.d(counters)
                return
            }
            8 -> {
                val control = target as CameraControlImpl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as FutureAdapter.Completer<Any?>
                // Runs synchronously on the executor that `t0_2` kind 12 posted to. The returned
                // id lets `SessionUpdateResolver` build the future whose outcome is propagated
                // into the caller's completer.
                val sessionUpdateId = control.updateSessionConfigSynchronous()
                Futures.propagate(FutureAdapter.getFuture(SessionUpdateResolver(control, sessionUpdateId)), completer)
                return
            }
            else -> {
                val implementation = target as androidx.camera.view.e_2
                val request = argument as SurfaceRequest
                val current = implementation.h
                // The stored request is cleared only if it is the same instance, so a newer
                // request that has replaced it stays in place.
                if (current != null && current === request) {
                    implementation.h = null
                    implementation.g = null
                }
                val listener = implementation.l
                // The listener is nulled after being notified, so a repeated run does not call
                // `onSurfaceNotInUse` twice.
                if (listener != null) {
                    listener.onSurfaceNotInUse()
                    implementation.l = null
                }
                return
            }
        }
    }

    /**
     * Fixes `kind` to 3, the branch that removes the operation from the list and applies its final
     * state to the fragment view.
     */
    constructor(
        operations: ArrayList<*>,
        operation: SpecialEffectsController.Operation,
        controller: EffectsController
    ) : this(operations, 3, operation)
}
