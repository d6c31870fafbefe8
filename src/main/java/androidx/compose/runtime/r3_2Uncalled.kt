/*
 * Holds one value `c` and implements several unrelated interfaces; each method casts `c` to the
 * type it needs (a `Layout` for the line and span queries, a `File` for `b`, other objects for the
 * remaining methods), so a method called on an instance holding another type throws
 * `ClassCastException`. The companion builds values on its own: `createValue` picks one by an int,
 * `r` turns two read values into a codec string or null, and `q` fills one exception record from a
 * `Throwable`. `p` walks an exception graph and calls `q` for each exception. `t`, `u` and `v`
 * form one recursive JSON writer: `t` sorts a value by type and hands lists and maps to `u` and
 * `v`, which call `t` again for every element.
 */
package androidx.compose.runtime

import android.net.Uri
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.onesignal.b4_2
import io.sentry.a5_2
import io.sentry.k5_2
import io.sentry.o5_2
import io.sentry.y4_2
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class r3_2(@JvmField val c: Any?) : io.sentry.d1_2, io.sentry.android.replay.util.e_2,
    com.datadog.android.core.internal.persistence.file.k_2, sb.k_2, xd.b_2, xg.a_2 {
    /**
     * Wraps a new `io.sentry.m1_2` built from `i`; `t` later casts `c` back to that type to
     * convert objects it cannot write directly.
     */
    constructor(i: Int) : this(io.sentry.m1_2(i))

    /**
     * The `scope` argument is dropped; only the view is kept as `c`.
     */
    constructor(view: View, scope: kotlinx.coroutines.k0_2) : this(view)

    companion object {

        // Any selector other than 1, 2, 9 or 10, including 0 and negative values, falls through to
        // a new mutable list.
        private fun createValue(i: Int): Any? {
            when (i) {
                2 -> {
                    val baseConfig = com.google.gson.internal.f_2.m
                    val defaultPolicy = com.google.gson.v_2.DEFAULT
                    val identityPolicy = com.google.gson.b_2.IDENTITY
                    val instanceMap = HashMap<Any?, Any?>()
                    val factories = ArrayList<Any?>()
                    val treeFactories = ArrayList<Any?>()
                    val defaultFormat = com.google.gson.j.l
                    val firstStrategy = com.google.gson.j.n
                    val secondStrategy = com.google.gson.j.o
                    val filters = ArrayDeque<Any?>()
                    val uriAdapter = c9.a_2()
                    // The adapter's own type decides whether it also gets a tree factory below.
                    val isSerializer = (uriAdapter as Any) is com.google.gson.t_2
                    if (!isSerializer) {
                        val isDeserializer = (uriAdapter as Any) is com.google.gson.m_2
                    }
                    // Building fails with `IllegalArgumentException` when `Uri` is a subtype of
                    // `com.google.gson.n_2`.
                    if (com.google.gson.n_2::class.java.isAssignableFrom(Uri::class.java)) {
                        val message = "Cannot override built-in adapter for " + Uri::class.java.toString()
                        throw IllegalArgumentException(message)
                    }
                    // A tree factory is added only when the adapter is a `com.google.gson.m_2` or
                    // a `com.google.gson.t_2`; otherwise `treeFactories` stays empty.
                    if ((uriAdapter as Any) is com.google.gson.m_2 || isSerializer) {
                        treeFactories.add(ge.n_2.b_2(uriAdapter))
                    }
                    ge.p_2.a
                    // This factory is registered for the exact `Uri` class.
                    factories.add(ge.t_2(Uri::class.java, uriAdapter))
                    val size = factories.size
                    // Three spare slots are reserved on top of both lists; with one factory and
                    // one tree factory the capacity is 5.
                    val capacity = treeFactories.size + size + 3
                    val allFactories = ArrayList<Any?>(capacity)
                    allFactories.addAll(factories)
                    // The combined list is ordered as reversed `factories` followed by reversed
                    // `treeFactories`.
                    Collections.reverse(allFactories)
                    val reversedTreeFactories = ArrayList<Any?>(treeFactories)
                    Collections.reverse(reversedTreeFactories)
                    allFactories.addAll(reversedTreeFactories)
                    je.d_2.a
                    // Fresh copies of the map and of each list are passed, so the local
                    // collections are not shared with the returned instance.
                    return com.google.gson.j(
                        baseConfig,
                        identityPolicy,
                        HashMap(instanceMap),
                        defaultFormat,
                        defaultPolicy,
                        ArrayList(factories),
                        ArrayList(treeFactories),
                        allFactories,
                        firstStrategy,
                        secondStrategy,
                        ArrayList(filters)
                    )
                }
                1 -> return androidx.media3.exoplayer.hls.e_2(5)
                10 ->
                    return mutableSetOf<Any?>()
                9 ->
                    return mutableMapOf<Any?, Any?>()
                else ->
                    return mutableListOf<Any?>()
            }
        }

        /**
         * Reads profile and level bits and builds a codec string from them.
         */
        @JvmStatic
        fun r(reader: s4.t_2): r3_2? {

            // Must run before the two `t()` reads, which depend on the reader's position
            // afterwards.
            reader.F(2)

            val temp = reader.t()
            // Example: a first value of 16 gives profile 8 (`hev1`), and its low bit 0 feeds bit 5
            // of the level.
            val profile = temp shr 1
            // The level joins bit 0 of the first value, as bit 5, with bits 3 to 7 of the second
            // value; a second value of 48 gives 48 >> 3 = 6, so the level is 6.
            val level =
                ((temp and 1) shl 5) or ((reader.t() shr 3) and 31)
            // Only profiles 4, 5, 7, 8 and 9 are accepted, so the profile part is always one digit
            // after ".0"; any other profile makes `r` return null.
            val profileIdc =
                when (profile) {
                    4 ->
                        "dvhe"
                    5 ->
                        "dvhe"
                    7 ->
                        "dvhe"
                    8 ->
                        "hev1"
                    9 ->
                        "avc3"
                    else ->
                        return null
                }
            // Levels below 10 get a leading zero so the level part always has two digits: profile
            // 8 with level 6 yields "hev1.08.06", while level 13 yields "hev1.08.13".
            val separator =
                if (level >= 10) {
                    "."
                } else {
                    ".0"
                }

            return r3_2("$profileIdc.0$profile$separator$level")
        }

        @JvmStatic
        fun q(
            throwable: Throwable,
            mechanism: io.sentry.protocol.j,
            threadId: Long?,
            frames: List<*>?,
            snapshot: Boolean
        ): io.sentry.protocol.q_2 {

            // `getPackage()` can return null, in which case the full class name is kept and the
            // package name stays null.
            val pkg = throwable.javaClass.getPackage()
            var classname = throwable.javaClass.name
            val sentryException = io.sentry.protocol.q_2()
            val message = throwable.message

            if (pkg != null) {
                // Strips the package prefix, so `java.lang.IllegalStateException` becomes
                // `IllegalStateException` and a nested class keeps its `Outer$Inner` form.
                classname = classname.replace(pkg.name + ".", "")
            }

            val packageName = pkg?.name

            // A stack trace is attached only for a non-empty frame list; the `snapshot` flag is
            // set on it only in that case.
            if (!frames.isNullOrEmpty()) {
                val stackTrace = io.sentry.protocol.w_2(frames)
                if (snapshot) {
                    stackTrace.m = true
                }
                sentryException.o = stackTrace
            }

            sentryException.n = threadId
            sentryException.c = classname
            sentryException.p = mechanism
            sentryException.m = packageName
            sentryException.l = message

            return sentryException
        }
    }

    /**
     * Returns the wrapped value and ignores `container`.
     */
    override fun a(container: xd.o_2): Any? = c

    override fun accept(client: Any?, completion: Any?) {
        // Both casts fail fast if `c` or `client` has the wrong type, before any call is made.
        val payload = c as tb.p_2
        val gmsClient: tb.b_2 = client as vb.d_2
        (gmsClient.z() as vb.b_2).e(payload)
        (completion as lc.h_2).a(null)
    }

    override fun b(): File {
        val file = c as File
        // A file without a parent directory is returned without calling `b_2.e`.
        val parentFile = file.parentFile ?: return file
        com.datadog.android.core.internal.persistence.file.b_2.e(parentFile)
        return file
    }

    override fun c(): Boolean = y4_2.d().c((c as k5_2).getFatalLogger())

    override fun d(line: Int): Int = (c as Layout).getLineTop(line)

    /**
     * The `line` argument is unused; the position depends only on `offset`.
     */
    override fun e(line: Int, offset: Int): Float = (c as Layout).getPrimaryHorizontal(offset)

    override fun f(line: Int): Int = (c as Layout).getLineBottom(line)

    override fun g(): String {
        // The cast only checks the type of `c`; the returned value does not depend on it.
        c as a7.c_2
        return b4_2.e(b4_2.a, "PREFS_OS_LANGUAGE", "en")
    }

    /**
     * Always returns null, whatever file is given.
     */
    override fun h(file: File): File? = null

    override fun i(line: Int): Int = (c as Layout).getLineStart(line)

    override fun j(): Int = (c as Layout).lineCount

    /**
     * Returns the opaque color of the foreground color span covering the most characters.
     */
    override fun k(): Int? =
        (c as Layout).let {
            if (((it.text is Spanned)))
                (
                    (it.text as Spanned).getSpans(
                        0,
                        it.text.length,
                        ForegroundColorSpan::class.java
                    )
                ).let { spans ->

                    var maxSize = Int.MIN_VALUE
                    // Starting `maxSize` at `Int.MIN_VALUE` lets the first attached span win even
                    // when it is empty; ties keep the span that `getSpans` returned first.
                    var maxColor: Int? = null

                    spans.forEach { span ->

                        val start = (it.text as Spanned).getSpanStart(span)
                        val end = (it.text as Spanned).getSpanEnd(span)

                        // Spans whose start or end is -1 are skipped, so if every span is skipped
                        // the result is null.
                        if (start != -1 && end != -1) {
                            val length = end - start
                            if (length > maxSize) {
                                maxColor = span.foregroundColor
                                maxSize = length
                            }
                        }
                    }
                    maxColor?.let {
                        // Forces the alpha byte to 0xFF: a span color of 0x00FF0000 becomes
                        // 0xFFFF0000.
                        it or -0x1000000
                    }
                }
            else
                null
        }

    override fun l(line: Int): Int = (c as Layout).getLineVisibleEnd(line)

    override fun m(): File? = null

    override fun n(line: Int): Int = (c as Layout).getEllipsisCount(line)

    /**
     * Walks [throwable], its causes and its suppressed exceptions, adding each one to [exceptions]
     * with ids linking it to its parent.
     */
    fun p(
        throwable: Throwable?,
        counter: AtomicInteger,
        seen: HashSet<Throwable>,
        exceptions: ArrayDeque<io.sentry.protocol.q_2>,
        type: String?
    ) {
        var e = throwable
        var mechanismType = type
        var parentId = counter.get()
        // `seen.add` returns false for an exception already visited, so a cause cycle or a shared
        // suppressed exception ends the walk instead of looping.
        while (e != null && seen.add(e)) {
            // Only the first exception of a chain uses the given type; later causes default to
            // "chained" because the type is reset to null at the end of each pass.
            if (mechanismType == null) {
                mechanismType = "chained"
            }
            val thread: Thread
            val snapshot: Boolean
            val mechanism: io.sentry.protocol.j
            // An `io.sentry.exception.a_2` is unwrapped: its mechanism, thread and snapshot flag
            // are used, and the exception it holds replaces it for the rest of this pass.
            if (e is io.sentry.exception.a_2) {
                mechanism = e.a()
                val cause = e.c()
                thread = e.b()
                snapshot = e.d()
                e = cause
            } else {
                mechanism = io.sentry.protocol.j()
                thread = Thread.currentThread()
                snapshot = false
            }
            val isFalse = false == mechanism.n
            val frames = (c as o5_2).b(e.stackTrace, isFalse)
            // `addFirst` puts later-visited exceptions in front, so the starting throwable ends up
            // last in the deque.
            exceptions.addFirst(q(e, mechanism, thread.id, frames, snapshot))
            // A type already set on the mechanism is kept.
            if (mechanism.c == null) {
                mechanism.c = mechanismType
            }
            // Example with a counter starting at -1: the root gets no parent and id 0; a
            // suppressed exception then gets parent 0 and id 1; the root's cause gets parent 0,
            // because `parentId` still holds the root's id, and id 2.
            if (counter.get() >= 0) {
                mechanism.s = parentId
            }
            // The counter is shared by recursive calls, so ids stay unique across the whole
            // exception graph.
            parentId = counter.incrementAndGet()
            mechanism.r = parentId
            val suppressed = e.suppressed
            if (suppressed != null && suppressed.size > 0) {
                for (item in suppressed) {
                    // Each suppressed exception starts its own chain with type "suppressed",
                    // sharing `counter`, `seen` and `exceptions`.
                    p(item, counter, seen, exceptions, "suppressed")
                }
            }
            e = e.cause
            mechanismType = null
        }
    }

    /**
     * Writes [value] as JSON, converting unknown types through reflection.
     */
    @Throws(IOException::class)
    fun t(writer: com.onesignal.p0_2, logger: io.sentry.k0_2, value: Any?) {
        val jsonWriter = writer.l as io.sentry.vendor.gson.stream.c_2
        // The checks run in a fixed order, so a value matching several types is written by the
        // first branch that matches.
        if (value == null) {
            jsonWriter.I()
            return
        }
        if (value is Char) {
            writer.v(value.toString())
            return
        }
        if (value is String) {
            writer.v(value)
            return
        }
        if (value is Boolean) {
            writer.w(value)
            return
        }
        if (value is Number) {
            writer.u(value)
            return
        }
        if (value is Date) {
            // A failed Date or TimeZone conversion is logged and written as JSON null, so the
            // output stays valid.
            try {
                writer.v(io.sentry.a2_2.h(value))
            } catch (e: Exception) {
                logger.c(a5_2.ERROR, "Error when serializing Date", e)
                jsonWriter.I()
            }
        } else if (value is TimeZone) {
            try {
                writer.v(value.id)
            } catch (e: Exception) {
                logger.c(a5_2.ERROR, "Error when serializing TimeZone", e)
                jsonWriter.I()
            }
        } else {
            if (value is io.sentry.n1_2) {
                value.serialize(writer, logger)
                return
            }
            if (value is Collection<*>) {
                u(writer, logger, value)
                return
            }
            if (value.javaClass.isArray) {
                // Arrays are copied element by element through reflection, so primitive arrays are
                // written as lists of boxed values.
                u(writer, logger, List(java.lang.reflect.Array.getLength(value)) { java.lang.reflect.Array.get(value, it) })
                return
            }
            if (value is Map<*, *>) {
                v(writer, logger, value)
                return
            }
            if (value is Locale) {
                writer.v(value.toString())
                return
            }
            if (value is AtomicIntegerArray) {
                io.sentry.util.e_2.a
                val length = value.length()
                val list = ArrayList<Int>(length)
                for (i in 0 until length) {
                    list.add(value.get(i))
                }
                u(writer, logger, list)
                return
            }
            if (value is AtomicBoolean) {
                writer.w(value.get())
                return
            }
            if (value is URI) {
                writer.v(value.toString())
                return
            }
            if (value is InetAddress) {
                writer.v(value.toString())
                return
            }
            if (value is UUID) {
                writer.v(value.toString())
                return
            }
            if (value is Currency) {
                writer.v(value.toString())
                return
            }
            if (value is Calendar) {
                v(writer, logger, io.sentry.util.e_2.a(value))
                return
            }
            // Enums are written by `toString()`, which is the constant name unless the enum
            // overrides it.
            if (value.javaClass.isEnum) {
                writer.v(value.toString())
                return
            }
            try {
                // Unknown objects are first converted by the `m1_2` held in `c`, and the result is
                // written again through `t`; if that fails, the literal string "[OBJECT]" is
                // written in its place.
                t(writer, logger, (c as io.sentry.m1_2).c(logger, value))
            } catch (e: Exception) {
                logger.c(a5_2.ERROR, "Failed serializing unknown object.", e)
                writer.v("[OBJECT]")
            }
        }
    }

    @Throws(IOException::class)
    fun u(writer: com.onesignal.p0_2, logger: io.sentry.k0_2, collection: Collection<*>) {
        val jsonWriter = writer.l as io.sentry.vendor.gson.stream.c_2
        jsonWriter.b0()
        jsonWriter.d()
        val depth = jsonWriter.m
        val stack = jsonWriter.l
        // When the nesting stack is full it doubles: a depth of 32 with 32 slots grows to 64, so
        // deep nesting never overflows it.
        if (depth == stack.size) {
            jsonWriter.l = Arrays.copyOf(stack, depth * 2)
        }
        // The stack entry is pushed before '[' is written and before any element, so the nested
        // `t` calls see the array as the current context.
        jsonWriter.l[jsonWriter.m++] = 1
        // '['
        jsonWriter.c.write(91)
        // Elements are written in the collection's own iteration order.
        for (item in collection) {
            t(writer, logger, item)
        }
        jsonWriter.w(1, 2, ']')
    }

    @Throws(IOException::class)
    fun v(writer: com.onesignal.p0_2, logger: io.sentry.k0_2, map: Map<*, *>) {
        writer.b()
        // Only String keys are written; other keys are skipped without a log, so {1: "a", "k":
        // "b"} writes only "k".
        for (key in map.keys) {
            if (key is String) {
                writer.n(key)
                t(writer, logger, map[key])
            }
        }
        writer.h()
    }
}
