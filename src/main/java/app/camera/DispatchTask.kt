/*
 * Runs one of six actions chosen by kind, with first and second cast to the types that branch
 * needs. Kind 1 delivers a final capture result, 3 refreshes the camera list, and 4 finishes
 * closing a capture session; the other kinds forward a single call.
 */
package app.camera

import android.util.Log
import android.view.Surface
import androidx.activity.c0_2
import capture.CameraPresenceSource
import capture.CaptureSessionBase
import capture.ManagedCaptureSession
import io.sentry.cache.i_2
import io.sentry.protocol.r_2
import java.util.Objects

class DispatchTask(val first: Any?, val kind: Int, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Wraps the surface in a ThreadViewState with code 4 before handing it to the sink.
            0 -> return (first as consumers.ResultSink<Any?>).accept(ThreadViewState(4, second as Surface?))
            1 -> {
                val source = first as imagecapture.CaptureListener; val request = second as PlayerRequest?
                val state = source.requestCallback
                threading.ThreadChecks.requireMainThread()
                if (!state.aborted) {
                    // Skipped once aborted; otherwise this check throws unless the capture
                    // completion future is already done, so the final result cannot come before
                    // the image.
                    c0_2.n("onImageCaptured() must be called before onFinalResult()", state.captureCompletion.future.isDone())
                    state.markComplete()
                    threading.ThreadChecks.requireMainThread()
                    val pictureRequest = state.pictureRequest
                    // The result is handed to the picture request's own app executor, not run on
                    // the main thread.
                    pictureRequest.appExecutor().execute(com.google.android.material.timepicker.c_2(pictureRequest, request))
                }
            }
            2 -> return (first as i_2).e(second as r_2?, "replay.json")
            3 -> {
                val source = first as CameraPresenceSource
                val callback = second as adapter.CompleterFutures.Handle<Any?>
                try {
                    // Each ID becomes a single-camera CameraIdentifier with no compat ID: IDs
                    // ["0", "1"] give two identifiers.
                    val cameraIds = source.cameraManager.getCameraIdList()
                    val list = ArrayList<CameraIdentifier>(cameraIds.size)
                    for (i in 0 until (cameraIds.size as Int)) {
                        val idHolder = arrayOfNulls<String>(1)
                        idHolder[0] = cameraIds[i]
                        val ids = arrayListOf(idHolder[0]!!)
                        list.add(CameraIdentifier(ids, null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + list.joinToString())
                    // The list is published before the callback completes. On access failure a
                    // null list is published with the same error that fails the callback.
                    source.publish(list, null)
                    callback.complete(list)
                } catch (e: access.CameraAccessFailure) {
                    io.sentry.android.core.s0_2.d("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    val error = c0_2.t(e)
                    source.publish(null, error)
                    callback.fail(error)
                }
            }
            4 -> {
                val session = first as CaptureSessionBase; val closed = second as ManagedCaptureSession?
                val tracker = session.registry
                // Both removals happen under the tracker lock, so other code using the same lock
                // never sees the session in only one of the two collections.
                synchronized(tracker.lock) { tracker.pendingSessions.remove(session); tracker.activeSessions.remove(session) }
                session.finishClose(closed)
                // onClosed is forwarded only when captureSession is set; otherwise only a warning
                // is logged.
                if (null != session.captureSession) {
                    Objects.requireNonNull(session.stateCallback)
                    session.stateCallback.onClosed(closed)
                } else {
                    CameraLog.warn("SyncCaptureSessionBase", "[$session] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.")
                }
            }
            // The listener is an inner class of the player; this$0 is its enclosing instance.
            else -> return (first as rendering.RendererEventDispatcher).listener.`this$0`.r.x(second as String?)
        }
    }
}
