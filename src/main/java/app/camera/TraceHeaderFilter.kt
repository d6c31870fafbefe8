/*
 * Adapts one object to several callbacks, casting target and state to the types each override
 * needs. filterHeader is the only method not overriding an interface; it works against a header
 * builder and the set of enabled trace styles.
 */
package app.camera

import adapter.CompleterFutures
import androidx.camera.core.impl.v1_2
import capture.CaptureController
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import playback.MediaTrackGroup
import tracing.TraceHeaderStyle
import trackselection.TrackChooser

class TraceHeaderFilter(val target: Any?, val state: Any?) : v1_2.a_2, TrackChooser.TrackEntry.Creator<TrackChooser.TextEntry>, CompleterFutures.Source<Any?> {
    /**
     * Calls f on every name first, then calls a(name, value) only when the header's style is in
     * the enabled set; names of no known style always reach a. With the set {B3}, "b3" reaches a
     * but "traceparent" does not.
     */
    fun filterHeader(name: String, value: String) {
        val builder = target as okhttp3.w_2.a_2; val enabled = state as Ref.ObjectRef<*>
        builder.f(name)
        when (name) {
            "x-datadog-trace-id", "x-datadog-parent-id", "x-datadog-origin", "x-datadog-sampling-priority" -> {
                if ((enabled.element as Set<TraceHeaderStyle>).contains(TraceHeaderStyle.DATADOG)) builder.a(name, value)
            }
            "b3" -> {
                if ((enabled.element as Set<TraceHeaderStyle>).contains(TraceHeaderStyle.B3)) builder.a(name, value)
            }
            "X-B3-TraceId", "X-B3-SpanId", "X-B3-Sampled" -> {
                if ((enabled.element as Set<TraceHeaderStyle>).contains(TraceHeaderStyle.B3MULTI)) builder.a(name, value)
            }
            "traceparent" -> {
                if ((enabled.element as Set<TraceHeaderStyle>).contains(TraceHeaderStyle.TRACECONTEXT)) builder.a(name, value)
            }
            else -> builder.a(name, value)
        }
    }

    override fun createEntries(rendererIndex: Int, group: MediaTrackGroup, support: IntArray): com.google.common.collect.h0_2<TrackChooser.TextEntry> {
        val settings = target as TrackChooser.Settings
        val language = state as String?
        val entries = com.google.common.collect.s_2.a_2<TrackChooser.TextEntry>()
        for (trackIndex in 0 until group.trackCount) {
            // Makes one TextEntry per track, each with that track's support value and the shared
            // language, so support needs at least trackCount elements.
            entries.b(TrackChooser.TextEntry(rendererIndex, group, trackIndex, settings, support[trackIndex], language))
        }
        return entries.e()
    }

    override fun c(reader: v1_2?) {
        val image = target as androidx.camera.core.e_2
        val listener = state as v1_2.a_2
        // Ignores the reader argument and passes the stored image to the stored listener.
        listener.c(image)
    }

    override fun attach(handle: CompleterFutures.Handle<Any?>): Any? {
        val step = target as CaptureController.ScreenFlashStep
        val reference = state as AtomicReference<*>?
        androidx.compose.foundation.j0_2.J().execute(androidx.media3.exoplayer.q0_2(step, reference, handle, 1))
        return "OnScreenFlashStart"
    }
}
