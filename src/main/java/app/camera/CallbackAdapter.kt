/*
 * Adapts one object to several unrelated callback interfaces. Each override casts owner and extra
 * to the types that its callback needs, so an instance only works for the callback it was built
 * for; any other override fails its casts. The secondary constructor passes the counter and key as
 * owner and extra.
 */
package app.camera

import adapter.CompleterFutures
import analytics.AnalyticsDispatcher
import analytics.AnalyticsObserver
import capture.CaptureSessionBase
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.rennonix.permissions.ScopeOptionsCallback
import concurrent.AsyncResult
import futures.AsyncTransform
import futures.ImmediateFutures
import futures.ImmediateResult
import io.sentry.e3_2
import io.sentry.g3_2
import io.sentry.k5_2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import mediautil.ListenerRegistry
import playback.FlagBits
import playback.PlaybackController

class CallbackAdapter(val owner: Any?, val extra: Any?) : CompleterFutures.Source<Any?>, ProgressListener, e3_2.c_2, g3_2, AsyncTransform<Any?, Any?>, ListenerRegistry.IterationCallback<Any?> {
    // totalBytes is accepted but not stored.
    constructor(counter: Ref.LongRef, key: String, totalBytes: Long) : this(counter, key)

    /**
     * scope.J(pending) runs only when the transaction argument is null; a non-null transaction
     * does nothing.
     */
    override fun a(transaction: io.sentry.a1_2?) {
        val scope = owner as io.sentry.p0_2; val pending = extra as io.sentry.a1_2?
        if (null == transaction) scope.J(pending)
    }

    /**
     * Checks the surfaces returned by getSurface. An empty result fails with
     * IllegalArgumentException. A null entry fails with a "Surface closed" error built from the
     * entry at the same index in surfaces: for results [s0, null], index 1 selects surfaces[1].
     * Otherwise the list passes through as a completed result.
     */
    override fun apply(o: Any?): AsyncResult<Any?> {
        val session = owner as CaptureSessionBase; val surfaces = extra as ArrayList<*>
        val list = o as List<*>
        CameraLog.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $list")
        return if (list.isEmpty()) {
            ImmediateResult.Failed(IllegalArgumentException("Unable to open capture session without surfaces"))
        } else if (list.contains(null)) {
            val error = androidx.camera.core.impl.i1_2.a_2("Surface closed", surfaces.get(list.indexOf(null)) as androidx.camera.core.impl.i1_2)
            ImmediateResult.Failed(error)
        } else {
            ImmediateFutures.completed<Any?>(list)
        }
    }

    /**
     * Each event adds its bytesTransferred to the shared counter, so the counter keeps a running
     * total over all events.
     */
    override fun progressChanged(event: ProgressEvent) {
        (owner as Ref.LongRef).element += event.bytesTransferred
    }

    override fun attach(handle: CompleterFutures.Handle<Any?>): Any? {
        val request = owner as PendingSurfaceRequest; val reference = extra
        (reference as AtomicReference<CompleterFutures.Handle<Any?>?>).set(handle)
        return "SurfaceRequest-surface-recreation(${request.hashCode()})"
    }

    override fun onIterationFinished(listener: Any?, flags: FlagBits) {
        val dispatcher = owner as AnalyticsDispatcher
        // The player may be null and is forwarded as is, with an EventBatch made from the flags
        // and the dispatcher's eventTimes.
        val player = extra as PlaybackController?
        (listener as AnalyticsObserver).onEvents(player, AnalyticsObserver.EventBatch(flags, dispatcher.eventTimes))
    }

    override fun j(scope: io.sentry.p0_2) {
        val holder = owner as io.sentry.util.n_2.a_2
        val options = extra as k5_2?
        holder.a = scope.F(ScopeOptionsCallback(scope, options))
    }
}
