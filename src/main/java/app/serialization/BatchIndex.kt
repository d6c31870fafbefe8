/*
 * Stores two untyped slots, primary and secondary, whose meaning depends on which constructor
 * filled them. Each interface method casts the slots to the type it needs. Calling a method on an
 * instance built by a constructor that does not match that method ends in a ClassCastException.
 * The timeline methods need secondary to be an ascending ArrayList of Long times, and need primary
 * to be a list of event lists parallel to it.
 */
package app.serialization

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.compose.foundation.gestures.snapping.c_2
import androidx.compose.foundation.pager.m0_2
import androidx.compose.foundation.pager.n_2
import androidx.compose.foundation.pager.v0_2
import androidx.compose.runtime.saveable.m_2
import androidx.compose.runtime.saveable.o_2
import app.callbacks.CodecSettings
import com.google.gson.q_2
import functions.BinaryFunction
import functions.UnaryFunction
import java.net.MalformedURLException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.g0_2
import quirks.QuirkRegistry
import storage.ElementWriter
import telemetry.feature.ByteSink
import telemetry.feature.Logger
import timeline.EventTimeline
import util.Checks
import util.SearchUtils

class BatchIndex : ElementWriter, m_2, EventTimeline {
    val primary: Any?
    val secondary: Any?

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * @param url            Sentry server url
     * @param authHeaderFunc map stored alongside the server URL
     */
    constructor(url: String?, authHeaderFunc: HashMap<*, *>?) {
        g0_2.s(url, "url is required")

        try {
            // If URI.create hits a syntax error, its own IllegalArgumentException propagates. Only
            // a MalformedURLException from toURL is wrapped with the message below.
            primary = URI.create(url).toURL()
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", e)
        }

        secondary = authHeaderFunc
    }

    constructor() {
        primary = QuirkRegistry.instance.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
        secondary = QuirkRegistry.instance.get(PreviewGreenTintQuirk::class.java)
    }

    constructor(codec: CodecSettings?, internalLogger: Logger) {
        this.primary = codec
        this.secondary = internalLogger
    }

    constructor(
        first: v0_2?,
        second: n_2?,
        extra: m0_2?
    ) {
        primary = first
        secondary = second
    }




    override fun write(writer: ByteSink, element: Any?): Boolean {
        val bytes = c_2.G((primary as CodecSettings?), element as q_2, secondary as Logger?)
        if (bytes != null) {
            // The instance is the lock, so concurrent writes to the sink do not interleave.
            // Encoding happens before the lock is taken, and a null encoding returns false without
            // writing.
            synchronized(this) {
                return writer.write(bytes)
            }
        }
        return false
    }

    /**
     * Returns the index of the first time strictly greater than content, or -1 if there is none.
     * For [10,20,20,30] and content 20, the search lands on an index holding 20 and the loop moves
     * on to 3. For content 25, the search returns -4, and inv() gives 3. For content 30, the index
     * reaches 4, which equals the size, so the result is -1.
     */
    override fun nextEventIndex(content: Long): Int {
        var index = Collections.binarySearch(secondary as ArrayList<Long>, content)

        if (index < 0) { // not present in the list
            index = index.inv()
        } else {
            val size = (secondary as ArrayList<Long>).size
            // binarySearch may land on any of several equal entries. Stepping forward still gets
            // past the last of them.
            while (++index < size && (secondary as ArrayList<Long>)[index].compareTo(content) == 0) {
                // skip entries equal to content
            }
        }
        return if (index < (secondary as ArrayList<Long>).size) {
            index
        } else -1
    }

    override fun eventTime(integer: Int): Long {
        // Rejects indexes outside 0 until size before reading the list.
        Checks.checkArgument(integer >= 0)
        Checks.checkArgument(integer < (secondary as ArrayList<Long>).size)
        return (secondary as ArrayList<Long>).get(integer)
    }

    override fun d(content: Any?): Any? {
        return (secondary as UnaryFunction).call(content)
    }

    override fun e(content: o_2, content1: Any?): Any? {
        return (primary as BinaryFunction).call(content, content1)
    }

    /**
     * An index of -1 yields the shared empty list. Any other index reads primary at that same
     * position, so both lists must stay in the same order and length.
     */
    override fun eventsAt(theIndex: Long): List<*>? {

        val index = SearchUtils.binarySearchFloor(
            secondary as ArrayList<*>, theIndex, false
        )
        return if (index == -1) {
            Collections.EMPTY_LIST
        } else {
            (primary as ArrayList<*>)[index] as List<*>?
        }
    }

    /**
     * Counts the time entries, which matches the number of event lists in primary.
     */
    override fun eventCount(): Int {
        return (secondary as ArrayList<*>).size
    }
}
